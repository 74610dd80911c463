/*
 * Forwards every BaseAds and IAds call to the wrapped baseAds instance and returns its result
 * unchanged, so a subclass can override single methods while all others still reach the delegate.
 * Because the wrapper is itself a BaseAds, it can stand wherever one is expected. No state is kept
 * here, and calls go straight through. The only value taken from the wrapper rather than the
 * delegate is adsConfig, in init.
 */
package com.belroro.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 广告工具类代理类
 */
open class BaseAdsWrapper(val baseAds: AdsUtils.BaseAds) : AdsUtils.BaseAds(),
    AdsUtils.IAds {
    /**
     * Calls initSdk on the delegate, not its init, and passes the adsConfig this wrapper inherits
     * rather than baseAds' own, so the delegate is set up with whatever config the wrapper holds
     * at that moment.
     */
    override fun init(context: Context) {
        baseAds.initSdk(context, adsConfig)
    }


    override fun rewardedAdsLoadSuccess(): Boolean {
        return baseAds.rewardedAdsLoadSuccess()
    }

    override fun preLoadRewardedAd(): Int {
        return baseAds.preLoadRewardedAd()
    }

    override fun supportAdsInitState(): Boolean {
        return baseAds.supportAdsInitState()
    }

    override fun observeAdsInitStateOneTimes(owner: LifecycleOwner, observer: Observer<Int>) {
        baseAds.observeAdsInitStateOneTimes(owner, observer)
    }

    /**
     * Read through to the delegate on every access, so nothing is cached and a change in baseAds'
     * type shows here at once.
     */
    override val adsType: String
        get() = baseAds.adsType

    override fun isHaveOSAds(): Boolean {
        return baseAds.isHaveOSAds()
    }

    override fun isHaveRewardedAds(): Boolean {
        return baseAds.isHaveRewardedAds()
    }

    override fun isHaveBannerAds(): Boolean {
        return baseAds.isHaveBannerAds()
    }

    override fun isHaveInteractionAds(): Boolean {
        return baseAds.isHaveInteractionAds()
    }

    override fun isHaveNativeNotificationAd(): Boolean {
        return baseAds.isHaveNativeNotificationAd()
    }

    /**
     * Suspends for as long as the delegate's own wait does; the timeout goes in and the returned
     * state code comes out unchanged.
     */
    override suspend fun awaitSdkInitialized(timeout: Long): Int {
        return baseAds.awaitSdkInitialized(timeout)
    }

    override fun pullSettingSuccess() {
        baseAds.pullSettingSuccess()
    }

    /**
     * Returns null whenever the delegate does; no fallback request is built here.
     */
    override fun requestInteraction(
        context: Context,
        interactionAdCodeId: String?
    ): InteractionAdLoadRequest? = baseAds.requestInteraction(context, interactionAdCodeId)

    /**
     * There are two banner overloads, one with an explicit ADSBannerConfigBean and one without,
     * and each maps to the delegate overload of the same shape.
     */
    override fun showBanner(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        bannerConfig: ADSBannerConfigBean,
        listener: AdsUtils.BannerAdsListener?
    ) = baseAds.showBanner(activity, mExpressContainer, bannerConfig, listener)

    override fun showBanner(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: AdsUtils.BannerAdsListener?
    ) = baseAds.showBanner(activity, mExpressContainer, listener)

    /**
     * The spread *params is required: without it the array would reach the delegate as a single
     * vararg element, so showFloatAd(a, v, l, 1, 2) would pass one Array argument instead of 1 and
     * 2.
     */
    override fun showFloatAd(
        activity: ComponentActivity,
        viewGroup: ViewGroup,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ): Boolean = baseAds.showFloatAd(activity, viewGroup, listener, *params)

    /**
     * Overloads taking a codeId pass it ahead of the listener, matching the delegate's parameter
     * order; the same pairing repeats for interaction, splash and rewarded ads.
     */
    override fun showFloatAd(
        activity: ComponentActivity,
        viewGroup: ViewGroup,
        codeId: String,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ): Boolean = baseAds.showFloatAd(activity, viewGroup, codeId, listener, *params)

    override fun showFullScreenAds(
        activity: ComponentActivity,
        listener: AdsUtils.FullScreenListener,
        vararg params: Any?
    ) = baseAds.showFullScreenAds(activity, listener, *params)

    override fun showInteraction(
        activity: ComponentActivity,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ): Boolean = baseAds.showInteraction(activity, listener, *params)

    override fun showInteraction(
        activity: ComponentActivity,
        codeId: String,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ): Boolean = baseAds.showInteraction(activity, codeId, listener, *params)

    override fun showNativeExpressAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: AdsUtils.ExpressListener?,
        vararg params: Any?
    ): Boolean = baseAds.showNativeExpressAd(activity, mExpressContainer, listener, *params)

    /**
     * Returns whatever object the delegate produces, typed only as Any.
     */
    override fun showNativeNotificationAd(
        activity: ComponentActivity,
        listener: AdsUtils.NativeNotificationAdListener
    ): Any = baseAds.showNativeNotificationAd(activity, listener)

    override fun showOSAd(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        listener: AdsUtils.SplashAdsListener,
        vararg params: Any?
    ): Boolean = baseAds.showOSAd(activity, containerId, listener, *params)

    override fun showOSAd(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        codeId: String,
        listener: AdsUtils.SplashAdsListener,
        vararg params: Any?
    ): Boolean = baseAds.showOSAd(activity, containerId, codeId, listener, *params)

    override fun showRewardedAds(
        activity: ComponentActivity,
        listener: AdsUtils.RewardedAdsListener,
        vararg params: Any?
    ): Boolean = baseAds.showRewardedAds(activity, listener, *params)

    override fun showRewardedAds(
        activity: ComponentActivity,
        codeId: String,
        listener: AdsUtils.RewardedAdsListener,
        vararg params: Any?
    ): Boolean = baseAds.showRewardedAds(activity, codeId, listener, *params)
}
