/*
 * Gathers a user's active subscriptions from Alipay, Xiaomi and Huawei and cancels them by routing
 * each item to its platform's unsubscribe call. queryAllSubscriptions starts four concurrent
 * lookups (three server queries and the Huawei SDK), tags each record with its subType, and merges
 * Huawei SDK records only for products the server did not return. isActiveSubscription then
 * filters on per-platform status rules, and toSubscriptionItem turns the survivors into
 * SubscriptionItem values. cancelSubscription reads the same subType tag, so subType values must
 * stay in step across merging, filtering and cancelling.
 */
package com.ralbenex.accountservices.logic.purchase

import androidx.core.content.ContextCompat
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.logic.R
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.SubStateData
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.ralbenex.accountservices.utils.AsLog
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 订阅信息管理器
 *
 * 核心原则：
 * - 支付宝：仅查服务器
 * - 小米：仅查服务器
 * - 华为：混合模式 — 服务器为权威来源 + SDK 补充
 *   - 服务器返回了该商品 → 以服务器数据为准
 *   - 服务器未返回该商品 → 使用 SDK 的 active 订阅补充
 *   - 服务器不可达 → 降级：仅用 SDK
 */
object SubscriptionManager {

    private const val TAG = "SubscriptionManager"

    /**
     * UI-facing view of one subscription; displayName is derived from subType unless passed
     * explicitly, and only the id fields its platform's cancel call needs have to be set.
     */
    data class SubscriptionItem(
        val subType: String,      // "ali", "xm", "hw", "hw_sdk"
        val productId: String,
        val subStatus: String,    // 订阅状态
        val outTradeNo: String? = null,       // 小米取消订阅需要
        val subscriptionId: String? = null,   // 华为取消订阅需要
        val purchaseToken: String? = null,     // 华为取消订阅需要
        val productName: String? = null,       // 商品名称
        val displayName: String = when (subType) {
            "ali" -> "支付宝"
            "xm" -> "小米"
            "hw", "hw_sdk" -> "华为"
            else -> "未知"
        },
    )

    /**
     * 查询所有有效订阅
     *
     * 逻辑：
     * 1. 并行查询：
     *    - 支付宝服务器订阅 (aliSubQuerys)
     *    - 小米服务器订阅 (miSubQuerys)
     *    - 华为服务器订阅 (hwSubQuerys)
     *    - 华为 SDK 订阅 (queryActiveSubscriptions) ← 混合模式补充
     *    未登录时不查询服务器
     * 2. 华为混合合并：服务器缺失的商品 → SDK 补充
     * 3. 过滤有效订阅并转换
     */
    suspend fun queryAllSubscriptions(): List<SubscriptionItem> = coroutineScope {
        // Computed once and shared by the three server lookups, which all return empty without a
        // token; the SDK lookup ignores it, so a logged-out user can still see SDK subscriptions.
        val hasToken = !AccountDataMeter.getToken().isNullOrBlank()

        // 1. 并行查询服务器
        val aliDeferred = async {
            if (!hasToken) return@async emptyList<SubStateData>()
            try {
                // A failed Result becomes null through getOrNull and then an empty list through
                // orEmpty, so a network failure and an empty reply look the same to the merge.
                OrderServicesV2.aliSubQuerys(isNeedToken = false).getOrNull()
                    ?.data?.map { it.copy(subType = "ali") }.orEmpty()
            } catch (e: Exception) {
                AsLog.loge("$TAG aliSubQuerys error: ${e.message}")
                emptyList()
            }
        }
        val miDeferred = async {
            if (!hasToken) return@async emptyList<SubStateData>()
            try {
                OrderServicesV2.miSubQuerys(isNeedToken = false).getOrNull()
                    ?.data?.map { it.copy(subType = "xm") }.orEmpty()
            } catch (e: Exception) {
                AsLog.loge("$TAG miSubQuerys error: ${e.message}")
                emptyList()
            }
        }
        // Huawei server status "0" is rewritten to "NORMAL" and every other value to null, so only
        // "0" records pass isActiveSubscription later.
        val hwServerDeferred = async {
            if (!hasToken) return@async emptyList<SubStateData>()
            try {
                OrderServicesV2.hwSubQuerys(isNeedToken = false).getOrNull()
                    ?.data?.map { it.copy(subType = "hw", subStatus = if (it.subStatus == "0") "NORMAL" else null) }.orEmpty()
            } catch (e: Exception) {
                AsLog.loge("$TAG hwSubQuerys error: ${e.message}")
                emptyList()
            }
        }
        // 1b. 华为 SDK active subscriptions（混合模式补充源）
        val hwSdkDeferred = async {
            // Each lookup catches its own exceptions, so a failing source yields an empty list
            // instead of failing the whole coroutineScope and its sibling lookups.
            try {
                AccountManagerDispatcherV2.getInstance().queryActiveSubscriptions()
            } catch (e: Exception) {
                AsLog.loge("$TAG hwSdk queryActiveSubscriptions error: ${e.message}")
                emptyList()
            }
        }

        // All four lookups are already running, so the order of these awaits only fixes the order
        // of the merged list, not the timing.
        val aliList = aliDeferred.await()
        val xmList = miDeferred.await()
        val hwServerList = hwServerDeferred.await()
        val hwSdkList = hwSdkDeferred.await()

        AsLog.logd("$TAG hwServerList: $hwServerList")
        AsLog.logd("$TAG hwSdkList: $hwSdkList")

        // 2. 合并所有 SubStateData
        val allSubsData = mutableListOf<SubStateData>()
        // Output keeps this order: Alipay, Xiaomi, Huawei server, then SDK supplements, since
        // filter and mapNotNull preserve order.
        allSubsData.addAll(aliList)
        allSubsData.addAll(xmList)
        allSubsData.addAll(hwServerList)

        // 3. 华为混合合并：
        //    - 服务器返回了该商品 → 用服务器数据
        //    - 服务器缺失该商品 → 用 SDK 补充
        val serverHwProductIds = hwServerList.mapNotNull { it.productId }.toSet()
        AsLog.logd("$TAG serverHwProductIds: $serverHwProductIds")
        for (sdkSub in hwSdkList) {
            // The server is authoritative even for inactive records: if the server returns product
            // "p1" with status "3" (mapped to null) and the SDK reports "p1" active, the SDK copy
            // is skipped and "p1" is filtered out. SDK records without a productId are dropped.
            if (sdkSub.productId != null && sdkSub.productId !in serverHwProductIds) {
                allSubsData.add(sdkSub)
            }
        }

        // 4. 过滤有效订阅并转换
        allSubsData.filter { isActiveSubscription(it) }
            .mapNotNull { it.toSubscriptionItem() }
    }

    /**
     * 取消订阅
     */
    suspend fun cancelSubscription(item: SubscriptionItem): Result<out BaseModel> {
        // Missing identifiers are returned as Result.failure rather than thrown, so callers handle
        // every outcome through the Result.
        return when (item.subType) {
            "ali" -> OrderServicesV2.aliUnSub(item.productId)
            "xm" -> {
                // Xiaomi needs the outTradeNo captured from the server record; a blank value fails
                // before any request is made.
                val outTradeNo = item.outTradeNo
                if (outTradeNo.isNullOrBlank()) Result.failure(Exception("小米取消订阅缺少 outTradeNo"))
                else OrderServicesV2.miUnSub(item.productId, outTradeNo)
            }
            "hw" -> {
                val subId = item.subscriptionId
                val token = item.purchaseToken
                if (subId.isNullOrBlank() || token.isNullOrBlank())
                    Result.failure(Exception("华为取消订阅缺少 subscriptionId 或 purchaseToken"))
                else OrderServicesV2.hwUnSub(subId, token)
            }
            "hw_sdk" -> {
                // SDK 模式取消：通过服务器接口统一处理
                val subId = item.subscriptionId
                // SDK-sourced items use the same server unsubscribe call as "hw", so they also
                // need both subscriptionId and purchaseToken.
                val token = item.purchaseToken
                if (subId.isNullOrBlank() || token.isNullOrBlank())
                    Result.failure(Exception("华为SDK取消订阅缺少 subscriptionId 或 purchaseToken"))
                else OrderServicesV2.hwUnSub(subId, token)
            }
            else -> Result.failure(Exception("未知的订阅类型: ${item.subType}"))
        }
    }

    /**
     * 判断订阅是否仍然有效
     *
     * 各平台 "生效" 含义：
     * - 支付宝: status=NORMAL 表示订阅正常
     * - 小米: status=SUBSCRIBE_PERIOD 表示在周期内，SUBSCRIBE_PERIOD_GRACE 表示宽限期内
     * - 华为: status=NORMAL 表示订阅正常
     */
    private fun isActiveSubscription(data: SubStateData): Boolean {
        // Records with no status or no subType are never active, which also removes unmapped
        // Huawei statuses.
        val status = data.subStatus ?: return false
        val subType = data.subType ?: return false

        return when (subType) {
            "ali", "hw", "hw_sdk" -> {
                // 支付宝和华为：status == NORMAL 即为有效
                status == "NORMAL"
            }

            "xm" -> {
                // 小米：SUBSCRIBE_PERIOD(在期内) 或 SUBSCRIBE_PERIOD_GRACE(宽限期)
                status in listOf("SUBSCRIBE_PERIOD", "SUBSCRIBE_PERIOD_GRACE")
            }

            else -> false
        }
    }

    /**
     * 将服务器返回的 SubStateData 转为 UI 展示用的 SubscriptionItem
     */
    private fun SubStateData.toSubscriptionItem(): SubscriptionItem? {
        // Records without productId or subType are dropped, because cancellation and display both
        // depend on them.
        val pid = productId ?: return null
        val st = subType ?: return null
        return SubscriptionItem(
            subType = st,
            productId = pid,
            subStatus = subStatus.orEmpty(),
            outTradeNo = outTradeNo,
            subscriptionId = subscriptionId,
            purchaseToken = purchaseToken,
            productName = subject ?: parseProductName(pid)
        )
    }

    /**
     * 从商品 ID 解析出具体周期名称。
     * 根据 productId 中的 week/month/year 等关键字匹配，无法识别时返回 productId 本身。
     */
    private fun parseProductName(productId: String): String {
        // Checks run top to bottom and the first match wins, so "vip_month_year" resolves to the
        // month label; "Pro.Annual" lowercases to "pro.annual" and gets the year label, and an
        // unmatched id such as "basic" is returned unchanged. Resolving the label needs the
        // context from AccountConfig.
        val lower = productId.lowercase()
        return when {
            lower.contains("week")  -> R.string.bgas_sub_period_week
            lower.contains("month") -> R.string.bgas_sub_period_month
            lower.contains("year") || lower.contains("annual") -> R.string.bgas_sub_period_year
            lower.contains("quarter") || lower.contains("season") -> R.string.bgas_sub_period_quarter
            else -> null
        }?.let { ContextCompat.getString(AccountConfig.instance.requireContext, it) } ?: productId
    }
}
