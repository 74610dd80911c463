/*
 * Holds fixed privacy answers for the ad setup: location, Android ID and audio recording are
 * refused, while phone state, Wi-Fi state and external writes are allowed. Every identifier,
 * location and config value is null.
 */
package com.belroro.ads.callback

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig

abstract class PrivacyController {
    val isCanUseLocation: Boolean
        get() = false

    val location: LocationProvider?
        get() = null

    val isCanUsePhoneState: Boolean
        get() = true

    val devImei: String?
        get() = null

    val isCanUseWifiState: Boolean
        get() = true

    val macAddress: String?
        get() = null

    val isCanUseWriteExternal: Boolean
        get() = true

    val devOaid: String?
        get() = null

    val isCanUseAndroidId: Boolean
        get() = false

    val androidId: String?
        get() = null

    val isCanUsePermissionRecordAudio: Boolean
        get() = false

    fun alist(): Boolean {
        return false
    }

    /**
     * This is the only open member, so a subclass can override just this map; every other getter
     * here is final.
     */
    open fun userPrivacyConfig(): Map<String, Any>? {
        return null
    }

    val mediationPrivacyConfig: IMediationPrivacyConfig?
        get() = null
}
