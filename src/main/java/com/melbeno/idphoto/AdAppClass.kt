/*
 * Connects the app to Umeng analytics and to an ad SDK through AdsUtils, which is backed by
 * TTAdsUtil, behind AdInterface. initUM and initAd set the SDKs up, and the show methods call into
 * AdsUtils after that. The splash flow waits for the ad callbacks, then opens MainHomeActivity and
 * closes the calling activity. Banner and interstitial requests are wrapped in JniLib.m. Only
 * their close callbacks write to MMKVUtils, under the key the caller passes in.
 */
package com.melbeno.idphoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.belroro.ads.ADSConfig
import com.belroro.ads.AdsUtils
import com.belroro.ads.ttads.TTAdsUtil
import com.ralbenex.accountservices.JniLib
import com.blankj.utilcode.util.AppUtils
import com.melbeno.idphoto.interfaces.AdInterface
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.ralsato.common_base.utils.MMKVUtils
import com.ralsato.common_utils.L
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class AdAppClass : AdInterface {

    private val TAG: String = "AdAppClass"
    /**
     * The same key goes to both preInit and init, so the two calls always refer to one Umeng app.
     */
    private val umKey: String = "YOUR_UMENG_APP_KEY"

    override fun initUM(context: Context) {
        L.e(TAG, "友盟预初始化成功")
        // preInit runs before init, and both use the "honor" channel. Logging is switched off
        // before init, so init's own output is silenced too.
        UMConfigure.preInit(context, umKey, "honor")
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(context, umKey, "honor", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    override fun umengBurialPoint(context: Context, id: String, key: String, event: String) {
        // Each event carries exactly one attribute. For example, id "share", key "type" and event
        // "wechat" send event "share" with {type=wechat}.
        val hashMap = HashMap<String, Any>()
        hashMap.put(key, event)
        MobclickAgent.onEventObject(context, id, hashMap)
    }

    override fun initAd(context: Context) {
        L.e(TAG, "广告初始化")
        // The banner ID is registered twice, the second time with index 1. Full-screen, express
        // and personalized-ads settings get empty strings, and shake ads get 0.
        val adsConfig = ADSConfig.Builder()
            .setAppInfo(AppUtils.getAppName(), R.string.mine_statement, R.drawable.ic_launcher2)
            .setAdsAppID("YOUR_AD_APP_ID")
            .setAdsOSID("YOUR_SPLASH_AD_ID")
            .setAdsInteractionID("YOUR_INTERACTION_AD_ID")
            .setAdsBannerID("YOUR_BANNER_AD_ID")
            .setAdsBannerID("YOUR_BANNER_AD_ID", 1)
            .setAdsRewardedID("YOUR_REWARDED_AD_ID")
            .setAdsFullScreen("")
            .setAdsExpressID("")
            .setPersonalAdsType("")
            .setIsShakeAds(0)
            .build()
        // The remote-config check is only logged here. It does not decide whether init runs.
        L.e("判断有没有拉取到配置" + AdsUtils.isPullRemoteConfigSuccess())
        // SDK logging is disabled before init, so the setting is already in place when init
        // starts.
        AdsUtils.isShowLog = false
        AdsUtils.init(context, adsConfig, TTAdsUtil())
    }

    /**
     * id is passed to AdsUtils.showOSAd unchanged.
     */
    override fun showOSAd(activity: FragmentActivity, id: Int) {
        AdsUtils.showOSAd(
            activity,
            id,
            object : AdsUtils.SplashAdsListener {
                override fun onAdLoaded() {
                    L.e(TAG, "加载成功")
                }

                // Timeout, load failure and dismissal all lead to goToMainActivity. Load and show
                // only log, so the splash stays up until one of these three fires.
                override fun onTimeout() {
                    L.e(TAG, "加载超时")
                    goToMainActivity(activity)
                }

                override fun onAdFailedToLoad(vararg args: Any) {
                    L.e(TAG, "加载失败")
                    goToMainActivity(activity)
                }

                override fun onAdShow() {
                    L.e(TAG, "显示成功")
                }

                override fun onAdDismissed() {
                    L.e(TAG, "加载完成")
                    goToMainActivity(activity)
                }
            }
        )
    }

    /**
     * The activity is finished after the start, so pressing back does not return to the splash
     * screen.
     */
    fun goToMainActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MainHomeActivity::class.java))
        activity.finish()
    }

    override fun showBanner(
        activity: FragmentActivity,
        frameLayout: FrameLayout,
        key: String
    ): Boolean {
        var isShow = true
        JniLib.m(activity, {
            AdsUtils.showBanner(activity, frameLayout, object : AdsUtils.BannerAdsListener {
                override fun onAdClick() {
                    super.onAdClick()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                }

                // Only closing the banner reaches MMKVUtils, with the caller's key. Load errors
                // are logged and record nothing.
                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.e("Banner", "banner广告关闭")
                    MMKVUtils.closeOneOfAd(key)
                }

                override fun onAdShow() {
                    super.onAdShow()
                    isShow = true
                }

                override fun onAdLoadError(vararg msg: Any) {
                    super.onAdLoadError(*msg)
                    Log.e("Banner", "banner广告加载失败")
                }
            })
        }, {})
        return isShow
    }

    override fun showInteraction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        key: String
    ): Boolean {
        var isShow = true
        Log.e("Interaction", "Interaction加载")
        JniLib.m(activity, {
            // The listener, then the 300f by 300f size and viewGroup as the ad's extra parameters.
            AdsUtils.showInteraction(
                activity,
                object : AdsUtils.InteractionListener {
                    override fun onAdClick() {
                        super.onAdClick()
                    }

                    // Failures go to the default handler only; no log is written and nothing is
                    // stored.
                    override fun onAdFailed(vararg args: Any) {
                        super.onAdFailed(*args)
                    }

                    override fun onAdReady() {
                        super.onAdReady()
                    }

                    // Closing the interstitial calls addInteraction and also closeOneOfAd(key).
                    // The banner close calls only closeOneOfAd.
                    override fun onAdClose() {
                        super.onAdClose()
                        MMKVUtils.addInteraction()
                        MMKVUtils.closeOneOfAd(key)
                    }

                    override fun onAdShow() {
                        super.onAdShow()
                        isShow = true
                    }
                },
                300f,
                300f,
                viewGroup
            )
        }, {})
        return isShow
    }
}
