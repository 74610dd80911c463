/*
 * Sets up ad-tracking reporters once the privacy agreement is accepted, then starts their
 * activation. needAgreePrivacyInit first rebuilds the ADTrackBuriedPoint list from the memory
 * config's adsTrackConfig. It then makes sure an OAID is stored before calling active() on the
 * point from AnalyticsHelp. The two init overloads only log. AutoService registers the class as an
 * IInit service so a service loader can find it.
 */
package com.ralbenex.umeng

import android.app.Activity
import android.app.Application
import android.content.Context

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.AnalyticsHelp
import com.ralbenex.analytics.buriedpoint.ADTrackBuriedPoint
import com.ralbenex.umeng.analytics.UMAndDouYinADTrackBuriedPoint
import com.ralbenex.umeng.analytics.adstrack.HuaweiAdsTrack
import com.ralbenex.umeng.analytics.adstrack.OppoAdsTrack
import com.ralbenex.umeng.analytics.adstrack.VivoAdsTrack
import com.ralbenex.umeng.analytics.adstrack.datasource.AdsTrackMMKVDataMeter
import com.google.auto.service.AutoService
import com.umeng.commonsdk.UMConfigure

@AutoService(value = [IInit::class])
class UmengInit : IInit {

    override fun init(context: Context) {
        AsLog.loge("UmengInit: init")
    }

    override fun init(activity: Activity) {
        AsLog.loge("UmengInit: init activity")
    }

    override fun needAgreePrivacyInit(application: Application?) {
        AsLog.loge("UmengInit: needAgreePrivacyInit application")
        try {
            // 检查配置并添加 华为/vivo/oppo 数据收集配置
            AccountConfig.instance.memConfig.adsTrackConfig?.let {
                // Clearing first means a repeated call replaces the list instead of adding
                // duplicate trackers.
                ADTrackBuriedPoint.removeAllPoint()
                // Each tracker needs both its open flag in adsTrackConfig and the matching
                // agreementConfig flag; a null adsTrackConfig adds nothing.
                if (it.openOppo && AccountConfig.instance.agreementConfig.isOppo) {
                    ADTrackBuriedPoint.addPoint(OppoAdsTrack())
                }
                if (it.openVivo && AccountConfig.instance.agreementConfig.isVivo) {
                    ADTrackBuriedPoint.addPoint(VivoAdsTrack())
                }
                // The Huawei tracker also needs a non-blank app ID, so the !! below is only
                // reached with a value.
                if (it.openHuawei && !it.huaweiAppID.isNullOrBlank() && AccountConfig.instance.agreementConfig.isHuawei) {
                    ADTrackBuriedPoint.addPoint(HuaweiAdsTrack(it.huaweiAppID!!))
                }
                // The DouYin point depends only on its own flag.
                if (it.openDouYing) {
                    ADTrackBuriedPoint.addPoint(UMAndDouYinADTrackBuriedPoint())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This has its own try so that a failure while building the tracker list does not skip the
        // OAID step; a null application skips both the OAID lookup and activation.
        try {
            application?.let {
                if (AccountDataMeter.getOaid().isNullOrEmpty()) {
                    // With no stored OAID, activation waits for the asynchronous callback, so the
                    // trackers start only after the value is saved in both stores.
                    UMConfigure.getOaid(application) { oaValue ->
                        try {
                            AdsTrackMMKVDataMeter.saveOAid(oaValue)
                            AccountDataMeter.saveOaid(oaValue)
                            AnalyticsHelp.beginADTrackPoint().active()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    AnalyticsHelp.beginADTrackPoint().active()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
