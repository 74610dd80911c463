/*
 * Connects the base ad interface to one ad SDK, which it reaches through TTAdManagerHolder. init
 * starts the SDK once per process. It creates the rewarded manager only when the SDK callback
 * reports success, and it registers a lifecycle hook that can lay a close button over the SDK's
 * full-screen activity. Each show method checks the companion's inInitSdk flag first: when the
 * flag is unset it reports failure to the listener, and otherwise it hands the request to a
 * per-type manager or a splash fragment. The companion shares that flag and the config between
 * instances, so init must run before any show call.
 */
package com.belroro.ads.ttads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity

import com.belroro.ads.ADSBannerConfigBean
import com.belroro.ads.ADSConfig
import com.belroro.ads.AdsUtils
import com.belroro.ads.AdsUtils.BannerAdsListener
import com.belroro.ads.AdsUtils.ExpressListener
import com.belroro.ads.AdsUtils.FullScreenListener
import com.belroro.ads.AdsUtils.InteractionListener
import com.belroro.ads.AdsUtils.NativeNotificationAdListener
import com.belroro.ads.AdsUtils.RewardedAdsListener
import com.belroro.ads.AdsUtils.SplashAdsListener
import com.belroro.ads.utils.DisplayUtils

/**
 * 头条广告管理
 *
 */
class TTAdsUtil : AdsUtils.BaseAds() {


    /**
     * Type tag this provider reports to the base class.
     */
    override val adsType: String
        get() = "TT_ADS"


    /**
     * Splash, rewarded, banner and interstitial availability all follow the holder's SDK init
     * state.
     */
    override fun isHaveOSAds(): Boolean {
        return TTAdManagerHolder.isInitSDK()
    }

    override fun isHaveRewardedAds(): Boolean {
        return TTAdManagerHolder.isInitSDK()
    }

    override fun isHaveBannerAds(): Boolean {
        return TTAdManagerHolder.isInitSDK()
    }

    override fun isHaveInteractionAds(): Boolean {
        return TTAdManagerHolder.isInitSDK()
    }

    /**
     * Native notification ads are not offered, and showNativeNotificationAd also returns false.
     */
    override fun isHaveNativeNotificationAd(): Boolean {
        return false
    }

    /**
     * Copies the remote switches into adsConfig with inverted encoding, then pushes them to the
     * SDK. For example, shakeAdsOpen=true gives is_shake_ads=0, and personalAdsOpen=false gives
     * personal_ads_type "1". An exception is printed and ignored, so values assigned before it
     * stay in place.
     */
    override fun pullSettingSuccess() {
        try {
            val adsConfig = AdsUtils.adsRemoteConfig
            if (adsConfig != null) {
                this.adsConfig.is_shake_ads = (if (adsConfig.shakeAdsOpen) 0 else 1)
                this.adsConfig.personal_ads_type = if (adsConfig.personalAdsOpen) "0" else "1"
                TTAdManagerHolder.updateConfig()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigned only when the SDK init callback reports success, and reading it earlier throws.
     * This is why the rewarded show methods check isInitialized before use.
     */
    lateinit var rewardedAdsManager: TTRewardedAdsManager

    override fun init(context: Context) {
        super.init(context)
        // Publishes this instance's config to the companion, so code reading TTAdsUtil.adsConfig
        // sees the same object.
        Companion.adsConfig = this.adsConfig
        // The flag lives in the companion, so a repeated init on any instance returns here. It
        // neither restarts the SDK nor registers a second lifecycle hook.
        if (inInitSdk) {
            Log.e("AdsUtils","Initialized TTads")
            return
        }
        Log.e("AdsUtils","start init TTads")
        // The callback receives the SDK's success flag. Only true creates the rewarded manager and
        // broadcasts success; false broadcasts failure.
        TTAdManagerHolder.init(context) {

            if (it) {
                rewardedAdsManager = TTRewardedAdsManager(context)
                notifyAdsInitSuccess()
            } else {
                notifyAdsInitFailure()
            }
        }


        AdsUtils.loge("项目将使用穿山甲广告================","文档地址：https://www.pangle.cn/union/media/union/download/detail?id=4&docId=5de8d9b3b1afac0012933105&osType=android")
        // The lifecycle hook needs an Application, and when the context yields none, no close
        // button is ever added.
        with(AdsUtils) { context.applicationOrNull }?.let {
            registerAddInteractionCustomCloseBtnEvent(it)
        }


        // Set as soon as init has been requested, before the callback answers. The show methods
        // gate on this flag, not on the callback result.
        inInitSdk = true
    }

    /**
     * 用于在穿山甲插屏中手动添加一个关闭按钮
     */
    private fun registerAddInteractionCustomCloseBtnEvent(application: Application) {
        // Recognises the SDK's full-screen activity by its simple class name on each resume.
        // Exceptions from the config or the view are printed, so the app keeps running.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                if (activity.javaClass.simpleName == "TTFullScreenVideoActivity") {
                    try {
                        AdsUtils.loge("当前是插屏，开始添加关闭按钮")
                        // A null interaction config, or showInteractionCloseBtn false, means no
                        // button is added.
                        adsConfig.adsInteractionAdsConfig?.let {
                            if (it.showInteractionCloseBtn) {
                                addCloseButton(activity)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Builds an ImageView from the interaction config. Its width and height are converted from dp
     * through DisplayUtils.dp2px, and its position comes from the configured gravity.
     */
    private fun addCloseButton(activity: Activity) {
        adsConfig.adsInteractionAdsConfig?.apply {
            val closeButton = ImageView(activity)
            closeButton.setImageResource(interactionCloseImageResource)
            val layoutParams = FrameLayout.LayoutParams(
                DisplayUtils.dp2px(activity, this.interactionCloseSizeDp.width),
                DisplayUtils.dp2px(activity, this.interactionCloseSizeDp.height),
                this.interactionCloseGravity)
            // The margins are assigned as they are stored, without going through dp2px.
            layoutParams.run {
                topMargin = this@apply.interactionCloseTopMargin
                rightMargin = this@apply.interactionCloseRightMargin
                leftMargin = this@apply.interactionCloseLeftMargin
                bottomMargin = this@apply.interactionCloseBottomMargin
            }
            // Tapping finishes the ad activity itself, which closes the interstitial.
            closeButton.setOnClickListener {
                activity.finish() // 关闭插屏广告
            }
            // addContentView places the button on top of the activity's existing content, so it
            // stays above the ad views.
            activity.window.addContentView(closeButton, layoutParams)
        }
    }

    /**
     * Splash uses the configured code id ADS_OS_ID. When the SDK is not started, it reports "sdk
     * not init" and returns false.
     */
    override fun showOSAd(activity: FragmentActivity,
                          mSplashContainer: Int,
                          listener: SplashAdsListener,
                          vararg params: Any?): Boolean {

        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener.onAdFailedToLoad("sdk not init")
            return false
        }

        val splashFragment = SplashAdsFragment()
        splashFragment.adsConfig = adsConfig
        splashFragment.listener = listener
        splashFragment.codeId = adsConfig.ADS_OS_ID
        // replace swaps out any fragment already in the container. The back stack entry "os" lets
        // back navigation pop the splash. commitAllowingStateLoss does not throw when called after
        // the activity saved its state.
        activity.supportFragmentManager.beginTransaction().replace(mSplashContainer, splashFragment).addToBackStack("os").commitAllowingStateLoss()

        return true

    }

    /**
     * Same flow as above, except the caller supplies the code id instead of ADS_OS_ID.
     */
    override fun showOSAd(activity: FragmentActivity,
                          mSplashContainer: Int,
                          codeId: String,
                          listener: SplashAdsListener,
                          vararg params: Any?): Boolean {

        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener.onAdFailedToLoad("sdk not init")
            return false
        }

        val splashFragment = SplashAdsFragment()
        splashFragment.codeId = codeId
        splashFragment.adsConfig = adsConfig
        splashFragment.listener = listener
        activity.supportFragmentManager.beginTransaction().replace(mSplashContainer, splashFragment).addToBackStack("os").commitAllowingStateLoss()
        return true
    }

    /**
     * Returns false, boxed as Any.
     */
    override fun showNativeNotificationAd(activity: ComponentActivity, listener: NativeNotificationAdListener): Any {
        return false
    }


    override fun showRewardedAds(activity: ComponentActivity,
                                 listener: RewardedAdsListener,
                                 vararg params: Any?): Boolean {
        // Both checks are needed because the flag can be true while the manager is absent, for
        // example when SDK init failed or has not answered yet.
        if (!inInitSdk || !::rewardedAdsManager.isInitialized) {
            AdsUtils.loge("tt no init")
            listener.onRewardAdFailedToLoad()
            return false
        }
        return rewardedAdsManager.showRewardedAds(activity, listener, *params)
    }

    /**
     * Same guard as above, passing the caller's code id through to the rewarded manager.
     */
    override fun showRewardedAds(activity: ComponentActivity, codeId: String, listener: RewardedAdsListener, vararg params: Any?): Boolean {
        if (!inInitSdk || !::rewardedAdsManager.isInitialized) {
            AdsUtils.loge("tt no init")
            listener.onRewardAdFailedToLoad()
            return false
        }
        return rewardedAdsManager.showRewardedAds(activity, codeId, listener, *params)
    }

    /**
     * Banner returns nothing, so failure is visible only through the optional listener. This
     * overload builds its manager from the application context, while the config overload below
     * uses the activity.
     */
    override fun showBanner(activity: ComponentActivity,
                            mExpressContainer: FrameLayout,
                            listener: BannerAdsListener?) {
        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener?.onAdLoadError()
        } else {
            TTBannerManager(activity.applicationContext).showBannerAds(activity, mExpressContainer, listener)
        }

    }

    override fun showBanner(activity: ComponentActivity, mExpressContainer: FrameLayout, bannerConfig: ADSBannerConfigBean, listener: BannerAdsListener?) {
        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener?.onAdLoadError()
            return
        }
        TTBannerManager(activity).showBannerAds(activity, mExpressContainer, bannerConfig, listener)
    }

    /**
     * Builds a new interstitial manager on every call; none is kept between calls.
     */
    override fun showInteraction(activity: ComponentActivity,
                                 listener: InteractionListener?,
                                 vararg params: Any?): Boolean {
        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener?.onAdFailed()
            return false
        }
        return TTInteractionAdsManager(activity).showInteractionAds(activity, listener, *params)
    }

    /**
     * Same guard as above, with an explicit code id forwarded to the manager.
     */
    override fun showInteraction(activity: ComponentActivity, codeId: String, listener: InteractionListener?, vararg params: Any?): Boolean {
        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener?.onAdFailed()
            return false
        }
        return TTInteractionAdsManager(activity).showInteractionAds(activity, codeId, listener, *params)
    }

    /**
     * Reports error code -1 with "sdk not init" when not started. Otherwise it calls
     * showInteractionAds on a new full-screen manager.
     */
    override fun showFullScreenAds(activity: ComponentActivity,
                                   listener: FullScreenListener,
                                   vararg params: Any?) {
        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener.onAdError(-1, "sdk not init")
        } else {
            TTFullScreenAdsManager(activity).showInteractionAds(activity, listener, *params)
        }

    }

    /**
     * Same guard pattern; each call creates a new express manager bound to the given container.
     */
    override fun showNativeExpressAd(activity: ComponentActivity,
                                     mExpressContainer: FrameLayout,
                                     listener: ExpressListener?,
                                     vararg params: Any?): Boolean {
        if (!inInitSdk) {
            AdsUtils.loge("tt no init")
            listener?.onAdFailed()
            return false
        }
        return TTAdExpressAdsManager(activity).showNativeExpressAd(activity, mExpressContainer, listener, *params)
    }

    /**
     * Returns true; init's callback does call notifyAdsInitSuccess or notifyAdsInitFailure.
     */
    override fun supportAdsInitState(): Boolean {
        return true
    }



    companion object {
        /**
         * Process-wide flag that init sets to true; nothing in this class resets it.
         */
        var inInitSdk = false
        /**
         * Assigned by init, so reading it before any init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var adsConfig: ADSConfig

    }
}
