package com.ralbenex.accountservices.remote

import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.google.auto.service.AutoService
import kotlinx.coroutines.CoroutineScope

/**
 * Registered for ServiceLoader lookup as an IRemoteConfig implementation, so callers can obtain it
 * without referencing this class.
 */
@AutoService(IRemoteConfig::class)
class RemoteConfigImpl : IRemoteConfig {

    override fun init(
        appName: String,
        channelName: String,
        debug: Boolean,
        scope: CoroutineScope,
        callBack: (Boolean) -> Unit
    ) {
        // Every method delegates to RemoteConfig, so all instances read and write the same shared
        // state.
        RemoteConfig.init(appName, channelName, debug, scope, callBack)
    }

    override fun initGoodReputation(appName: String, scope: CoroutineScope, callBack: (String) -> Unit) {
        RemoteConfig.initGoodReputation(appName, scope, callBack)
    }

    override fun getMemBackBtnVisible(): Boolean {
        return RemoteConfig.getMemBackBtnVisible()
    }

    override fun getLoginBeforeMemPage(): Boolean {
        return RemoteConfig.getLoginBeforeMemPage()
    }

    override fun getHwSubPds(): List<String>? {
        return RemoteConfig.subProducts
    }

    override fun getHwPrePds(): List<String>? {
        return RemoteConfig.preProducts
    }

    override fun getHwAllPds(): List<String>? {
        return RemoteConfig.hwAllProducts
    }

    override fun getBaseRoot(): String? {
        return RemoteConfig.baseRoot
    }

    override fun getMemAutoOpen(): Int {
        return RemoteConfig.memAutoOpen
    }

    /**
     * True once an app config has been loaded.
     */
    override fun isQueryAppConfig(): Boolean {
        return RemoteConfig.appConfig != null
    }

    /**
     * The presence of the bean is the flag; the getters below return null when it is absent.
     */
    override fun isUninstallMenuDiscount(): Boolean {
        return RemoteConfig.uninstallMenuDiscountBean != null
    }

    override fun getUninstallMenuDiscount(): String? {
        return RemoteConfig.uninstallMenuDiscountBean?.discount
    }

    override fun getUninstallMenuDiscountPoint(): Double? {
        return RemoteConfig.uninstallMenuDiscountBean?.discountPoint
    }

    override fun getUninstallMenuDiscountProductId(): String? {
        return RemoteConfig.uninstallMenuDiscountBean?.discountProductId
    }
}
