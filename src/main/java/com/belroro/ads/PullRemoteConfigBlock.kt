/*
 * Posts the privacy name, current channel and version to the remote config endpoint and loads a
 * non-blank reply. It then initializes every registered ads object when privacy is agreed and
 * showAds is true, or switches ads to NONE when showAds is false. It runs synchronously on the
 * caller's thread.
 */
package com.belroro.ads

import android.content.Context
import com.belroro.ads.net.MyOkhttp

internal fun fetchRemoteConfig(
    privacyName: String,
    version: String?,
    success: (() -> Unit)?,
    failed: (() -> Unit)?,
    context: Context
) {
    try {
        // The ads.config.baseUrl system property overrides the built-in base URL.
        val remoteConfig = MyOkhttp.post(
            (System.getProperty("ads.config.baseUrl") ?: "https://privacy.vendor.example") + "/advChannelConfig/findJson",
            privacyName,
            AdsUtils.currentChannel,
            version
        )
        AdsUtils.loge(
            "AdsUtils",
            "pullRemoteConfig privacyName:$privacyName  channel:${AdsUtils.currentChannel} version:$version $remoteConfig"
        )
        if (!remoteConfig.isNullOrBlank()) {
            AdsUtils.loadRemoteConfig(remoteConfig)
            AdsUtils.loge("run:pull RemoteConfig success :${remoteConfig}  ${AdsUtils.agreePrivacy} ${AdsUtils.adsRemoteConfig?.showAds}")
            if (AdsUtils.agreePrivacy) {
                // Each ads object gets init before pullSettingSuccess.
                AdsUtils.adsRemoteConfig?.let { config ->
                    if (config.showAds) for ((_, ads) in AdsUtils.adsShowUtilMap){ ads.init(context);ads.pullSettingSuccess() }
                }
            }
            //关闭广告
            AdsUtils.adsRemoteConfig?.let { config ->
                if (!config.showAds) AdsUtils.setAdsShowUtil(AdsUtils.BaseAds.ADSType.NONE)
            }
            success?.invoke()
        } else {
            AdsUtils.loge("run:pull RemoteConfig error :is null !")
            failed?.invoke()
        }
    } catch (e: Exception) {
        AdsUtils.loge("拉取失败：e:${e.message}")
        failed?.invoke()
        e.printStackTrace()
    }
}
