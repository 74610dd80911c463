/*
 * Decides whether a discount shortcut should appear in the launcher menu, then adds or removes one
 * dynamic shortcut to match. autoManageUninstallMenuDiscount is the entry point. It runs
 * judgeCanAddUninstallMenuDiscount, which checks platform, OS version, remote config, fetched
 * product data and the user's order records, then either adds the shortcut or clears the show flag
 * and removes it. A private MMKV store holds a show-discount flag with its start time, plus local
 * copies of the remote label, product id and point, which the getters use when remote values are
 * missing. The product fetched by getDiscountProductData is cached in _DiscountProductData, and
 * every order-record comparison uses its productId.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.logic.purchase.PurchaseKit
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.utils.AsLog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat

object UninstallMenuDiscount {

    /**
     * One id serves three roles: the dynamic shortcut's id, the name of the boolean extra put on
     * the shortcut's intent, and the id removed in removeUninstallMenuDiscount.
     */
    private const val SHORTCUT_ID = "uninstall_menu_discount"

    // 默认1天
    val countdown = 24 * 60 * 60 * 1000L

    /**
     * Written only by a successful product query, so it keeps an earlier product when a later
     * query fails or is skipped.
     */
    private var _DiscountProductData: ProductDataV2? = null

    /**
     * Its own MMKV instance, so these keys stay apart from other stores.
     */
    private var mmkv = MMKV.mmkvWithID("uninstall_menu_discount")

    /**
     * While already enabled this returns early, so repeated calls never restart the countdown from
     * a newer time.
     */
    fun enableShowDiscount() {
        if (mmkv.decodeBool("enable_show_discount", false)) return
        mmkv.encode("enable_show_discount", true)
        mmkv.encode("enable_show_discount_time", System.currentTimeMillis())
    }

    /**
     * Gives 0 when the flag was never enabled or has been cleared by disableShowDiscount.
     */
    fun getShowDiscountTime(): Long {
        return mmkv.decodeLong("enable_show_discount_time", 0)
    }

    fun disableShowDiscount() {
        // The stack depth is raised for this one log entry so its callers show, then set to 1
        // afterwards.
        LogUtils.getConfig().setStackDeep(10)
        LogUtils.e("disableShowDiscount: ${mmkv.decodeBool("enable_show_discount", false)}")
        LogUtils.getConfig().setStackDeep(1)
        // When already disabled, nothing is written.
        if (!mmkv.decodeBool("enable_show_discount", false)) return

        mmkv.encode("enable_show_discount", false)
        mmkv.encode("enable_show_discount_time", 0)
    }

    /**
     * Expires the flag when it is read. With a start of 1,000 ms and a current time of 86,401,001
     * ms, the difference of 86,400,001 exceeds countdown, so both keys are cleared and false is
     * returned. A difference of exactly 86,400,000 still counts as enabled.
     */
    fun isShowDiscountEnabled(): Boolean {
        if (mmkv.decodeBool("enable_show_discount", false)) {
            val startTime = mmkv.decodeLong("enable_show_discount_time",0)

            // 倒计时结束后关闭优惠
            if (System.currentTimeMillis() - startTime > countdown) {
                disableShowDiscount()
                return false
            }
        }
        // Reached when the flag was off or is still inside the countdown.
        return mmkv.decodeBool("enable_show_discount", false)
    }

    /**
     * 添加卸载菜单优惠的条件
     * 1. 当前用户未登录，或者没有任何购买记录
     * 2. 当前用户没有购买过卸载菜单优惠的商品
     * 3. 当前用户购买的卸载菜单优惠的商品已过期
     * 5. 当前用户不是永久会员
     * 6. 当前系统需要支持
     * 7. 服务端需要标记支持卸载菜单优惠
     */
    suspend fun judgeCanAddUninstallMenuDiscount(): Boolean {
        AsLog.loge("UninstallMenuDiscount", "开始判断是否可以添加卸载菜单优惠")
        if (AccountConfig.instance.agreementConfig.isGoogle) {
            return false
        }
        val ctx = AccountConfig.instance.context ?: return false

        if (!isCurSystemVersionSupport()) {
            AsLog.loge("UninstallMenuDiscount", "当前系统版本不支持卸载菜单优惠")
            return false
        }
        val remoteConfig = AccountConfig.instance.remoteConfig
        // With a null remoteConfig this block is skipped: no config check, no local copy and no
        // fetch. Later comparisons then use whatever _DiscountProductData already holds, possibly
        // null.
        remoteConfig?.run {
            AsLog.loge("UninstallMenuDiscount", "remote：$uninstallMenuDiscount ${uninstallMenuDiscountProductId} $uninstallMenuDiscountPoint $isUninstallMenuDiscount")

            if (!isUninstallMenuDiscount) {
                AsLog.loge("UninstallMenuDiscount", "远程配置未开启卸载菜单优惠")
                return false
            }

            // Runs only once the config has enabled the discount, so the local fallback values are
            // refreshed from it.
            storageUninstallMenuDiscountLocal()

            // The return value is ignored and the cached field is checked instead, so a failed
            // fetch still passes when an earlier product is cached.
            getDiscountProductData()
            if (_DiscountProductData == null) {
                AsLog.loge("UninstallMenuDiscount", "未查询到卸载菜单优惠商品数据")
                return false
            }
        }

        // A logged-out user is allowed without any order lookup, except under the Huawei
        // agreement, where the order checks below still run.
        if (!Login.getInstance().isLogin() && !AccountConfig.instance.agreementConfig.isHuawei) {
            AsLog.loge("UninstallMenuDiscount", "当前未登录，允许添加卸载菜单优惠")
            return true
        }

        if (JniLib.c(ctx)) {
            AsLog.loge("UninstallMenuDiscount", "当前用户是永久会员，不允许添加卸载菜单优惠")
            return false
        }

        // A null result skips this block. An empty list allows the discount, any record with the
        // discount product id blocks it, and other records fall through.
        val platSpecificOrderRecord = AccountManagerDispatcherV2.getInstance().queryPlatformSpecificOrderRecord()

        platSpecificOrderRecord?.run {
            if (isEmpty()) {
                AsLog.loge("UninstallMenuDiscount", "当前用户没有平台特定订单记录，允许添加卸载菜单优惠")
                return true
            }
            forEach {
                if (it.productId == _DiscountProductData?.productId) {
                    AsLog.loge("UninstallMenuDiscount", "当前用户已经购买过卸载菜单优惠商品，禁止添加")
                    return false
                }
            }
        }

        // The first account-service record with the discount product id decides the result alone.
        // A missing or empty validTime blocks, a parsable future time blocks, and a past time or
        // unparsable text allows. For example, "2020-01-01 00:00:00" parses to a past instant, so
        // true is returned.
        var recordList = AccountManagerDispatcherV2.getInstance().queryAccountServiceOrderRecord()
        recordList.forEach {
            if (it.productId == _DiscountProductData?.productId) {
                AsLog.loge("UninstallMenuDiscount", "当前用户已经购买过卸载菜单优惠商品，禁止添加")
                // 判断是否过期
                var validTime = it.validTime
                validTime = validTime?.ifEmpty { null } ?: return false

                // The pattern is parsed with the device's default locale and time zone. A parse
                // exception is caught and the code goes on to return true.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val date = sdf.parse(validTime)
                    if (date != null && date.time > System.currentTimeMillis()) {
                        AsLog.loge("UninstallMenuDiscount", "当前用户购买的卸载菜单优惠商品仍在有效期内，禁止添加")
                        return false
                    }
                } catch (e: Exception) {
                    AsLog.loge("UninstallMenuDiscount", "解析购买记录时间失败：${validTime}")
                }
                return true
            }
        }



        // This is the last source consulted. A null or empty list allows, any matching product id
        // blocks, and otherwise the discount is allowed.
        recordList = AccountManagerDispatcherV2.getInstance().queryOrderRecord()

        if (recordList.isNullOrEmpty()) {
            AsLog.loge("UninstallMenuDiscount", "当前用户没有订单记录，允许添加卸载菜单优惠")
            return true
        }

        recordList.forEach {
            if (it.productId == _DiscountProductData?.productId) {
                AsLog.loge("UninstallMenuDiscount", "当前用户已经购买过卸载菜单优惠商品，禁止添加")
                return false
            }
        }
        AsLog.loge("UninstallMenuDiscount", "当前用户没有购买过卸载菜单优惠商品，允许添加")
        return true
    }

    /**
     * The remote label wins. The local copy is used when remoteConfig is null or its label is
     * null.
     */
    fun getUninstallMenuDiscount(): String? {
        val remoteConfig = AccountConfig.instance.remoteConfig
        remoteConfig?.run {
            return uninstallMenuDiscount ?: return readLocalUninstallMenuDiscount()
        }
        return readLocalUninstallMenuDiscount()
    }

    /**
     * Uses the same fallback as the label. A point never stored locally comes back as MMKV's
     * default double.
     */
    fun getUninstallMenuDiscountPoint(): Double {
        val remoteConfig = AccountConfig.instance.remoteConfig
        remoteConfig?.run {
            return uninstallMenuDiscountPoint ?: return readLocalUninstallMenuDiscountPoint()
        }
        return readLocalUninstallMenuDiscountPoint()
    }

    fun getUninstallMenuDiscountProductId(): String? {
        val remoteConfig = AccountConfig.instance.remoteConfig
        remoteConfig?.run {
            return uninstallMenuDiscountProductId ?: return readLocalUninstallMenuDiscountProductId()
        }
        return readLocalUninstallMenuDiscountProductId()
    }

    /**
     * Queries the store only when remote config enables the discount and gives a non-empty product
     * id. Otherwise it returns the cache unchanged.
     */
    suspend fun getDiscountProductData(): ProductDataV2? {
        try {

            val acConfig = AccountConfig.instance.remoteConfig

            if (acConfig == null || !acConfig.isUninstallMenuDiscount) {
                return _DiscountProductData
            }

            val disProductId = acConfig.uninstallMenuDiscountProductId

            if (disProductId.isNullOrEmpty()) {
                return _DiscountProductData
            }
            val productInfoReq = ProductInfoReq.createMemReq(acConfig.uninstallMenuDiscountProductId!!)
            productInfoReq.setNotCache(true)
            val result = PurchaseKit.obtainProductInfo(productInfoReq)

            if (result.isSuccess) {
                // Only the first product of a successful result is kept. A successful empty list
                // sets the cache to null.
                _DiscountProductData = result.getOrNull()?.getOrNull(0)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // An exception returns null but leaves the cache as it was, so
            // getCurrentDiscountProductData may still return an earlier product.
            return null
        }

        return _DiscountProductData

    }

    /**
     * Reads the cache without any query, so it returns null until getDiscountProductData has
     * succeeded.
     */
    fun getCurrentDiscountProductData(): ProductDataV2? {
        return _DiscountProductData
    }

    private fun addUninstallMenuDiscount() {

        try {

            val acConfig = AccountConfig.instance.remoteConfig
            acConfig?.run {
                // If any of config, label, context, launcher activity name, class or OS support is
                // missing, the method exits without adding. A class that can't be loaded throws
                // and is caught below.
                val shortLabel = uninstallMenuDiscount ?: return
                val ctx = AccountConfig.instance.context ?: return
                var mainActivityClassNameStr = ActivityUtils.getLauncherActivity()
                mainActivityClassNameStr = mainActivityClassNameStr?.ifEmpty { null } ?: return
                val mainActivityClass = Class.forName(mainActivityClassNameStr) ?: return

                if (!isCurSystemVersionSupport()) return

                val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(ctx)

                // 添加快捷方式 如果已经存在就不添加了
                shortcuts.forEach {
                    // An existing shortcut with this id is left as it is, so its label isn't
                    // refreshed from newer config.
                    if (it.id == SHORTCUT_ID) return
                }

                val shortcut = ShortcutInfoCompat.Builder(ctx, SHORTCUT_ID)
                    .setShortLabel(shortLabel)
                    .setIcon(IconCompat.createWithResource(ctx, R.drawable.bgas_uninstall_menu_icon))
                    .setRank(1)

                val intent = Intent(Intent.ACTION_MAIN, null, ctx, mainActivityClass)
                // The constructor's ACTION_MAIN is replaced with ACTION_VIEW. The launcher
                // activity receives the boolean extra under SHORTCUT_ID.
                intent.setAction(Intent.ACTION_VIEW)
                intent.putExtra(SHORTCUT_ID, true)
                shortcut.setIntent(intent)

                ShortcutManagerCompat.addDynamicShortcuts(ctx, arrayListOf(shortcut.build()))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeUninstallMenuDiscount() {
        try {
            if (!isCurSystemVersionSupport()) return
            val ctx = AccountConfig.instance.context ?: return
            // The platform ShortcutManager is used directly here, which is why the version check
            // comes first.
            val shortcutManager = ctx.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
            shortcutManager.removeDynamicShortcuts(arrayListOf(SHORTCUT_ID))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前系统是否支持
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.N_MR1)
    fun isCurSystemVersionSupport(): Boolean {
        // API level 25 is where Android added ShortcutManager and app shortcuts.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
    }

    suspend fun autoManageUninstallMenuDiscount() {

        // 支付
        if (!AccountConfig.instance.moduleConfig.hasPay) {
            // Without a payment module neither branch runs, so any existing shortcut and flag stay
            // as they are.
            AsLog.loge("当前没有支付方式，跳出")
            return
        }

        if (judgeCanAddUninstallMenuDiscount()) {
            addUninstallMenuDiscount()
        } else {
            // Refusal clears the show flag as well as removing the shortcut.
            disableShowDiscount()
            removeUninstallMenuDiscount()
        }
    }

    private fun readLocalUninstallMenuDiscount(): String? {
        return mmkv.decodeString("uninstall_menu_discount")
    }

    private fun readLocalUninstallMenuDiscountProductId(): String? {
        return mmkv.decodeString("uninstall_menu_discount_product")
    }

    private fun readLocalUninstallMenuDiscountPoint(): Double {
        return mmkv.decodeDouble("uninstall_menu_discount_point")
    }

    private fun storageUninstallMenuDiscountLocal() {
        val acConfig = AccountConfig.instance.remoteConfig
        if (acConfig != null && acConfig.isUninstallMenuDiscount) {
            mmkv.encode("uninstall_menu_discount", acConfig.uninstallMenuDiscount)
            mmkv.encode("uninstall_menu_discount_product", acConfig.uninstallMenuDiscountProductId)
            // A null remote point leaves the previously stored point in place.
            acConfig.uninstallMenuDiscountPoint?.let {
                mmkv.encode("uninstall_menu_discount_point", it)
            }
        } else {
            // A disabled or absent config removes all three local copies, so the getters' local
            // fallbacks return nothing stored.
            mmkv.removeValuesForKeys(
                arrayOf(
                    "uninstall_menu_discount",
                    "uninstall_menu_discount_product",
                    "uninstall_menu_discount_point"
                )
            )
        }
    }
}
