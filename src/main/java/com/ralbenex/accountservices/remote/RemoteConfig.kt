/*
 * Keeps one RemoteConfigInitializer, created by init, and answers every getter from its loaded
 * config or appConfig, with a fixed default when data is absent. init must run before the getters
 * or initGoodReputation, or they see a null initializer and return null or their defaults. The
 * three product getters sort and cache their lists on first non-null result. They are never
 * refreshed afterwards, even if a later load brings different data.
 */
package com.ralbenex.accountservices.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.HWPdsBean
import com.ralbenex.accountservices.remote.bean.UninstallMenuDiscountBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RemoteConfig {

    private var sortedSubProducts: List<String>? = null
    private var sortedPreProducts: List<String>? = null
    private var sortedAllProducts: List<String>? = null

    private var remoteConfigInitializer: RemoteConfigInitializer? = null

    private var customAppConfigDataClass: Class<out AppConfigDataBean>? = null

    /**
     * 初始化
     *
     * @param appName 应用名
     * @param channelName 渠道
     * @param isDomestic 是否国内
     * @param callBack 如果初始化成功，则回调true
     */
    fun init(
        appName: String,
        channelName: String,
        isDomestic: Boolean,
        scope: CoroutineScope,
        callBack: (Boolean) -> Unit
    ) {
        // The initializer is stored and its local request runs on the caller's thread before the
        // coroutine starts. Getters can therefore use it at once, before the network requests
        // finish.
        RemoteConfigInitializer().also { remoteConfigInitializer = it }.requestLocal()
        scope.launch(Dispatchers.IO) {
            // Only this request gets the mapped channel name, for example "umeng" becomes "qq".
            // requestAppConfig below gets the raw name.
            val success = remoteConfigInitializer?.requestData(appName, resolveChannelName(channelName))
            remoteConfigInitializer?.requestAppConfig(
                appName,
                if (isDomestic) "domestic" else "foreign",
                channelName,
                customAppConfigDataClass
            )
            // The callback runs on the IO dispatcher and reflects only requestData's result, with
            // null reported as false. requestAppConfig's outcome does not affect it.
            callBack(success ?: false)
        }
    }

    /**
     * Stays null until initGoodReputation's request completes. If init was never called, the
     * request is skipped and null is stored.
     */
    private var goodContent: String? = null
    fun initGoodReputation(
        appName: String,
        scope: CoroutineScope,
        callBack: (String?) -> Unit
    ) {
        scope.launch(Dispatchers.IO){
            goodContent = remoteConfigInitializer?.requestGood(appName)
            callBack(goodContent)
        }
    }

    fun getGoodReputationContent() = goodContent

    fun getBaseRoot(): String? {
        return remoteConfigInitializer?.config?.data?.baseRoot
    }

    fun getMemAutoOpen(): Int {
        // -1 means no autoOpen value was loaded.
        return remoteConfigInitializer?.config?.data?.memUIConfig?.autoOpen ?: -1
    }

    fun getMemBackBtnVisible(): Boolean {
        return remoteConfigInitializer?.config?.data?.memUIConfig?.backBtnVisible ?: true

    }

    fun getLoginBeforeMemPage(): Boolean {
        return remoteConfigInitializer?.config?.data?.memUIConfig?.loginBeforeMemPage ?: false

    }

    fun getSubProducts(): List<String>? {
        if (sortedSubProducts == null) {
            // Entries are ordered by sort parsed as an Int, and a missing or non-numeric sort
            // counts as Int.MAX_VALUE. sortedBy is stable, so sorts "2", "x", "1" give the order
            // "1", "2", "x". Entries with a null product_id are then dropped. A null result is not
            // cached, so the next call tries again.
            sortedSubProducts = remoteConfigInitializer?.config?.data?.memUIConfig
                ?.huaweiProductConfig
                ?.subPds
                ?.sortedBy {
                    it.sort?.toIntOrNull() ?: Int.MAX_VALUE
                }
                ?.mapNotNull { it.product_id }
        }
        return sortedSubProducts
    }

    fun getPreProducts(): List<String>? {
        if (sortedPreProducts == null) {
            sortedPreProducts = remoteConfigInitializer?.config?.data?.memUIConfig
                ?.huaweiProductConfig
                ?.prePds
                ?.sortedBy {
                    it.sort?.toIntOrNull() ?: Int.MAX_VALUE
                }
                ?.mapNotNull { it.product_id }
        }
        return sortedPreProducts
    }

    fun getHwAllProducts(): List<String>? {
        if (sortedAllProducts == null) {
            val products = ArrayList<HWPdsBean>()
            val hwProductConfig = remoteConfigInitializer?.config?.data?.memUIConfig?.huaweiProductConfig
            hwProductConfig?.subPds?.let { products.addAll(it) }
            hwProductConfig?.prePds?.let { products.addAll(it) }
            // Sub and pre products are merged before one shared sort, so their sort values
            // interleave. An empty merge is kept as null so a later call can retry.
            sortedAllProducts = if (products.isNotEmpty()) {
                products.sortedBy { it.sort?.toIntOrNull() ?: Int.MAX_VALUE }
                    .mapNotNull { it.product_id }
            } else null
        }
        return sortedAllProducts
    }

    fun getUninstallMenuDiscountBean(): UninstallMenuDiscountBean? {
        return remoteConfigInitializer?.appConfig?.data?.uninstallMenuDiscount
    }


    private val channelNameMapping = mapOf(
        "umeng" to "qq"
    )

    fun getAppConfig(): AppConfigBean? = remoteConfigInitializer?.appConfig

    // 渠道名映射，未配置的渠道原样返回
    private fun resolveChannelName(channelName: String) = channelNameMapping[channelName] ?: channelName

    /**
     * Read inside init's coroutine, so it should be set before init to take effect in
     * requestAppConfig.
     */
    fun <T : AppConfigDataBean> setCustomAppConfigDataClass( classParam:Class<T>){
        customAppConfigDataClass = classParam
    }

    /**
     * T is not checked here. The caller must pick the same type that was passed to
     * setCustomAppConfigDataClass.
     */
    fun <T : AppConfigDataBean>  getCustomAppConfig(): AppConfig<T>? {
        return remoteConfigInitializer?.getCustomAppConfig<T>()
    }

}
