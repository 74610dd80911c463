/*
 * Tracks whether the ad SDK has started and builds its configuration from TTAdsUtil.adsConfig and
 * AdsUtils.privacyController. init runs TTAdSdk.init with the built config and then TTAdSdk.start,
 * and only a successful start sets sInit, which get() requires. updateConfig rebuilds the same
 * configuration and pushes it to the running SDK. The custom controller reads privacyController
 * each time the SDK queries it, so it sees the controller's current values and falls back to fixed
 * defaults while the controller is null.
 */
package com.belroro.ads.ttads

import android.content.Context
import androidx.core.util.Consumer
import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig

object TTAdManagerHolder {

    private val TAG = "TTAdManagerHolder"

    /**
     * Set only in the start success callback and never reset. A failed start leaves it false, so a
     * later init call runs init and start again.
     */
    private var sInit = false
    fun get(): TTAdManager {
        if (!sInit) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
        return TTAdSdk.getAdManager()
    }


    /**
     * Asks the SDK itself instead of reading sInit, so the two can differ, for example while start
     * is still pending.
     */
    fun isInitSDK(): Boolean {
        return TTAdSdk.isSdkReady()
    }

    fun init(context: Context, callback: Consumer<Boolean>) {
        doInit(context, callback)
    }

    /**
     * 初始化
     */
    private fun doInit(context: Context, consumer: Consumer<Boolean>) {
        // While start is pending sInit is still false, so a second call in that window runs init
        // and start again.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig())

            // start成功后才标记为已初始化
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    sInit = true
                    consumer.accept(true)
                }

                override fun fail(code: Int, msg: String?) {
                    consumer.accept(false)
                }
            })
        } else {
            // Once started, the consumer is called immediately on the caller's thread with true.
            consumer.accept(true)
        }
    }

    /**
     * Throws for the same missing values as buildConfig, and the new controller reads
     * privacyController on each query just as the first one does.
     */
    fun updateConfig(){
        TTAdSdk.updateAdConfig(buildConfig())
    }

    /**
     * Validation runs only when AdsUtils.adsShowUtil is set, and a missing appName or ADS_APP_ID
     * throws before any builder call.
     */
    private fun buildConfig(): TTAdConfig {
        AdsUtils.adsShowUtil?.let {
            if (it.checkNull(TTAdsUtil.adsConfig.appName)) {
                throw RuntimeException("请先设置appName")
            }
            if (it.checkNull(TTAdsUtil.adsConfig.ADS_APP_ID)) {
                throw RuntimeException("请先设置ADS_APP_ID")
            }
        }
        return TTAdConfig.Builder()
            .appId(TTAdsUtil.adsConfig.ADS_APP_ID)
            .appName(TTAdsUtil.adsConfig.appName)
            .useMediation(false)  //不使用聚合SDK
            .allowShowNotify(true)  //通知栏显示
            .debug(AdsUtils.isShowLog)  //日志输出
            .directDownloadNetworkType()
            .supportMultiProcess(false) //不支持多进程
            .customController(object : TTCustomController() {
                // Each override returns its value from privacyController when that is set. Without
                // it, the boolean permissions in this block return false for alist, location,
                // Android ID and record audio, return true for Wi-Fi, phone state and external
                // write, and the ID getters return null.
                override fun alist(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.alist()
                    }
                    return false
                }

                override fun isCanUseLocation(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.isCanUseLocation
                    }
                    return false
                }

                // The returned provider reads latitude and longitude from the location object it
                // captured, and it returns null when either the controller or its location is
                // missing.
                override fun getTTLocation(): LocationProvider? {
                    AdsUtils.privacyController?.let {
                        it.location?.let { it1 ->
                            return object : LocationProvider {
                                override fun getLatitude(): Double {
                                    return it1.latitude
                                }

                                override fun getLongitude(): Double {
                                    return it1.longitude
                                }
                            }
                        }
                        return null
                    }
                    return null
                }

                override fun isCanUseWifiState(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.isCanUseWifiState
                    }
                    return true
                }

                override fun getMacAddress(): String? {
                    AdsUtils.privacyController?.let {
                        return it.macAddress
                    }
                    return null
                }

                override fun isCanUsePhoneState(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.isCanUsePhoneState
                    }
                    return true
                }

                override fun getDevImei(): String? {
                    AdsUtils.privacyController?.let {
                        return it.devImei
                    }
                    return null
                }



                override fun isCanUseWriteExternal(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.isCanUseWriteExternal
                    }
                    return true
                }

                override fun getDevOaid(): String? {
                    AdsUtils.privacyController?.let {
                        return it.devOaid
                    }
                    return null
                }

                override fun isCanUseAndroidId(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.isCanUseAndroidId
                    }
                    return false
                }

                override fun getAndroidId(): String? {
                    AdsUtils.privacyController?.let {
                        return it.androidId
                    }
                    return null
                }

                // This map is fixed and does not depend on privacyController.
                override fun userPrivacyConfig(): MutableMap<String, Any> {
                    return mutableMapOf("mcod" to "0")
                }

                // Builds a wrapper that forwards each flag and list to the controller's
                // mediationPrivacyConfig, and returns null when either object is absent.
                override fun getMediationPrivacyConfig(): IMediationPrivacyConfig? {
                    AdsUtils.privacyController?.let {
                        it.mediationPrivacyConfig?.let { it1 ->
                            return object : IMediationPrivacyConfig {
                                override fun isLimitPersonalAds(): Boolean {
                                    return it1.isLimitPersonalAds
                                }

                                override fun isProgrammaticRecommend(): Boolean {
                                    return it1.isProgrammaticRecommend
                                }

                                override fun getCustomAppList(): List<String>? {
                                    return it1.customAppList
                                }

                                override fun getCustomDevImeis(): List<String>? {
                                    return it1.customDevImeis
                                }

                                override fun isCanUseOaid(): Boolean {
                                    return it1.isCanUseOaid
                                }
                            }
                        }
                        return null
                    }
                    return null
                }

                override fun isCanUsePermissionRecordAudio(): Boolean {
                    AdsUtils.privacyController?.let {
                        return it.isCanUsePermissionRecordAudio
                    }
                    return false
                }

            })
            .setAgeGroup(1)    //广告定向人群属性

            //自定义data：个性化广告类型与开屏摇一摇设置
            .data(
                "[{\"name\": \"personal_ads_type\", " +
                        "\"value\": \"${TTAdsUtil.adsConfig.personal_ads_type}\"},{" +
                        "\"name\": \"is_shake_ads\", " +
                        "\"value\": \"${TTAdsUtil.adsConfig.is_shake_ads}\"}]"
            )
            .build()
    }
}
