/*
 * Contract for a remote configuration source: both init methods take the caller's CoroutineScope
 * and report through callbacks, while the properties expose settings and product id lists as
 * read-only values.
 */
package com.ralbenex.accountservices.interfaces

import kotlinx.coroutines.CoroutineScope

interface IRemoteConfig {
    /**
     * The callback takes a nullable String, so callers must handle null.
     */
    fun initGoodReputation(packageName: String, coroutineScope: CoroutineScope,callback: (String?) -> Unit)
    fun init(
        appId: String,
        packageName: String,
        ignorePermission: Boolean,
        coroutineScope: CoroutineScope,
        callback: (Boolean) -> Unit
    )

    val baseRoot: String?
    val isUninstallMenuDiscount: Boolean
    val isQueryAppConfig: Boolean
    val memAutoOpen: Int
    val loginBeforeMemPage: Boolean
    val memBackBtnVisible: Boolean
    val uninstallMenuDiscountPoint: Double?
    val uninstallMenuDiscountProductId: String?
    val uninstallMenuDiscount: String?

    val hwPrePds: List<String>?

    val hwSubPds: List<String>?

    val hwAllPds: List<String>?
}
