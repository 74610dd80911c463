/*
 * Exposes remote configuration through IRemoteConfig by forwarding every call to RemoteConfig, so
 * this class holds no state of its own. The two init methods pass their arguments and callbacks
 * straight through. Each property re-reads RemoteConfig whenever it is accessed, and the flag
 * properties are derived only from whether a bean is null.
 */
package com.ralbenex.accountservices.remote

import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.google.auto.service.AutoService
import kotlinx.coroutines.CoroutineScope

/**
 * AutoService generates a META-INF/services entry, so a ServiceLoader lookup of IRemoteConfig can
 * find this implementation.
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
        RemoteConfig.init(appName, channelName, debug, scope, callBack)
    }

    override fun initGoodReputation(appName: String, scope: CoroutineScope, callBack: (String?) -> Unit) {
        RemoteConfig.initGoodReputation(appName, scope, callBack)
    }

    /**
     * No value is cached here, so results change as soon as RemoteConfig's data changes.
     */
    override val memBackBtnVisible: Boolean get() {
        return RemoteConfig.getMemBackBtnVisible()
    }

    override val loginBeforeMemPage: Boolean get() {
        return RemoteConfig.getLoginBeforeMemPage()
    }

    override val hwSubPds: List<String>? get() {
        return RemoteConfig.getSubProducts()
    }

    override val hwPrePds: List<String>? get() {
        return RemoteConfig.getPreProducts()
    }

    override val hwAllPds: List<String>? get() {
        return RemoteConfig.getHwAllProducts()
    }

    override val baseRoot: String? get() {
        return RemoteConfig.getBaseRoot()
    }

    override val memAutoOpen: Int get() {
        return RemoteConfig.getMemAutoOpen()
    }

    /**
     * True whenever an app config object exists; its contents are not checked.
     */
    override val isQueryAppConfig: Boolean get() {
        return RemoteConfig.getAppConfig() != null
    }

    override val isUninstallMenuDiscount: Boolean get() {
        return RemoteConfig.getUninstallMenuDiscountBean() != null
    }

    /**
     * The three discount getters fetch the bean separately and return null whenever
     * getUninstallMenuDiscountBean() returns null.
     */
    override val uninstallMenuDiscount: String? get() {
        return RemoteConfig.getUninstallMenuDiscountBean()?.discount
    }

    override val uninstallMenuDiscountPoint: Double? get() {
        return RemoteConfig.getUninstallMenuDiscountBean()?.discountPoint
    }

    override val uninstallMenuDiscountProductId: String? get() {
        return RemoteConfig.getUninstallMenuDiscountBean()?.discountProductId
    }
}
