package com.belroro.ads

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.belroro.ads.ttads.TTAdManagerHolder
import com.belroro.ads.ttads.TTAdsUtil
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.tencent.mmkv.MMKV
import org.robolectric.Robolectric

/**
 * Robolectric keeps static state between tests; this puts AdsUtils, the TT provider and the SDK
 * stand-in back to a fresh process, as a new app launch would find them.
 */
object AdsTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun freshProcess() {
        MMKV.initialize(app)
        val fields = mapOf<String, Any?>(
            "agreePrivacy" to false, "currentInitializedNum" to 0, "lastShowOsOpenNum" to 0,
            "lastShowBannerOpenNum" to 0, "lastShowInterstitialOpenNum" to 0,
            "lastShowRewardOpenNum" to 0, "lastShowInfoFlowOpenNum" to 0,
            "lastShowAllScreenOpenNum" to 0, "lastShowContentOpenNum" to 0,
            "isInitialized" to false, "isFirstGet" to true, "isEnabledRemoteConfigCache" to false,
            "adsRemoteConfig" to null, "privacyController" to null, "currentChannel" to null,
            "adBannerDelegate" to null, "adsShowUtil" to null, "currentAdsType" to "",
        )
        fields.forEach { (name, value) -> setStatic(AdsUtils::class.java, name, value) }
        AdsUtils.adsShowUtilMap.clear()
        TTAdsUtil.inInitSdk = false
        setStatic(TTAdManagerHolder::class.java, "sInit", false)
        listOf("config", "context", "adManager").forEach { setStatic(TTAdSdk::class.java, it, null) }
        setStatic(TTAdSdk::class.java, "ready", false)
    }

    private fun setStatic(type: Class<*>, name: String, value: Any?) {
        val field = type.getDeclaredField(name)
        field.isAccessible = true
        field.set(null, value)
    }

    fun adsConfig(): ADSConfig = ADSConfig.Builder()
        .setAppInfo("ID Photo", R.string.ads_splash_skip, R.drawable.ads_ic_banner_close)
        .setAdsAppID("5000001")
        .setAdsOSID("887000001")
        .setAdsBannerID("947000001", 0)
        .setAdsInteractionID("947000002")
        .setAdsRewardedID("947000003")
        .setAdsExpressID("947000004")
        .build()

    /** A config that lets every kind show on every launch. */
    const val ALL_ON = """{"data":{"adsType":"TT_ADS","showAds":true,"showOs":true,"showBanner":true,
        "showInterstitial":true,"showReward":true,"showInfoFlow":true,"showAllScreen":true,
        "osOpenStartNum":0,"bannerOpenStartNum":0,"interstitialOpenStartNum":0,"rewardOpenStartNum":0,
        "infoFlowOpenStartNum":0,"allScreenOpenStartNum":0}}"""

    fun activityWithContainer(): Pair<FragmentActivity, FrameLayout> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container, FrameLayout.LayoutParams(1080, 1920))
        return activity to container
    }
}
