/*
 * Loads a full-screen video ad for an interstitial slot and shows it only after the SDK reports it
 * cached. A show call registers the manager as an observer of the activity lifecycle, retries
 * loader creation if needed, builds a slot with getNewInteractionAdsSlot and starts an
 * asynchronous load. When the cached ad arrives, it is stored in mTTFullScreenVideoAd, the
 * caller's listener gets onAdReady, an interaction listener wrapping the slot id and caller's
 * listener is attached, and the ad is shown. When the observed activity is destroyed, the stored
 * ad's mediation manager is destroyed.
 */
package com.belroro.ads.ttads

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class TTInteractionAdsManager(var context: Context):DefaultLifecycleObserver {

    private var mTTAdNative: TTAdNative? = null
    /**
     * Set only in the cached callback, so onDestroy acts on the last ad that reached that point
     * and does nothing while this is still null.
     */
    private var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null
    init {
        init()
    }

    /**
     * Called because showInteractionAds adds this object as an observer of the activity's
     * lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mTTFullScreenVideoAd?.mediationManager?.destroy()
    }

    /**
     * 初始化广告加载对象
     */
    fun init() {
        try {
            // Exceptions are only logged, leaving mTTAdNative null; showNewInteraction then
            // reports onAdFailed.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        } catch (e: Exception) {
            AdsUtils.loge("ERROR:TTAdManagerHolder.get().createAdNative(context)  ${e.message}")
        }
    }

    /**
     * 插屏广告位
     */
    fun getInteractionAdsSlot(codeId: String, width: Float, height: Float): AdSlot {
        // Only an explicit true from checkNull throws; a null adsShowUtil skips the check.
        if (AdsUtils.adsShowUtil?.checkNull(codeId) == true) {
            throw IllegalArgumentException("请先设置ADS_Interaction_ID")
        }
        return AdSlot.Builder()
            .setCodeId(codeId)//广告位ID
            .setAdCount(1)
            .setSupportDeepLink(true)
            //模板广告期望的大小
            .setExpressViewAcceptedSize(width, height)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
    }

    /**
     * 插屏广告位
     */
    fun getNewInteractionAdsSlot(codeId: String): AdSlot {
        if (AdsUtils.adsShowUtil?.checkNull(codeId) == true) {
            throw IllegalArgumentException("请先设置ADS_Interaction_ID")
        }
        // Unlike getInteractionAdsSlot, this slot sets no ad count and no express view size.
        return AdSlot.Builder()
            .setCodeId(codeId)//广告位ID
            .setSupportDeepLink(true)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
    }

    /**
     * 显示插屏广告
     */
    fun showInteractionAds(
        activity: ComponentActivity,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ): Boolean {
        // Returns false without loading when checkNull flags the configured interstitial id.
        if (AdsUtils.adsShowUtil?.checkNull(TTAdsUtil.adsConfig.ADS_INTERACTION_ID) == true) {
            AdsUtils.loge("警告:请先设置ADS_INTERACTION_ID")
            return false
        }
        return showInteractionAds(
            activity,
            TTAdsUtil.adsConfig.ADS_INTERACTION_ID!!,
            listener,
            *params
        )
    }

    /**
     * 显示插屏广告
     */
    fun showInteractionAds(
        activity: ComponentActivity,
        code: String,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ): Boolean {
        // Registering before loading lets onDestroy of this activity release the ad;
        // LifecycleRegistry ignores an observer that is already added, so repeated calls do not
        // stack.
        activity.lifecycle.addObserver(this)
        if (mTTAdNative == null) init()
        showNewInteraction(activity, code, listener, *params)
        // True is returned once loading has started; failures, including a missing loader, arrive
        // through listener.onAdFailed.
        return true
    }

    /**
     * 显示新插屏广告
     */
    private fun showNewInteraction(
        activity: ComponentActivity,
        code: String,
        listener: AdsUtils.InteractionListener?,
        vararg params: Any?
    ) {
        AdsUtils.loge("广告位：${code} -> 新插屏广告开始加载")
        // The slot is built before the null-loader check, so a flagged code throws
        // IllegalArgumentException out of showInteractionAds instead of reaching onAdFailed.
        val newInteractionAdsSlot = getNewInteractionAdsSlot(code)
        // Copying to a local lets the null check and the load call below use the same reference.
        val adNative = mTTAdNative
        if (adNative == null) {
            AdsUtils.loge("广告位：${code} -> 新插屏广告加载对象为空")
            listener?.onAdFailed()
            return
        }
        adNative.loadFullScreenVideoAd(
            newInteractionAdsSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                // Load errors reach the listener as onAdFailed, without the error code or message.
                override fun onError(errorCode: Int, message: String?) {
                    AdsUtils.loge("广告位：${code} -> 新插屏广告渲染失败   $message  $errorCode  ")

                    listener?.onAdFailed()
                }

                // This callback only logs; the ad is neither kept nor shown here, because showing
                // waits for the cached callback.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    try {
                        AdsUtils.loge("广告位：${code} -> 新插屏广告加载成功 onFullScreenVideoAdLoad $ad")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFullScreenVideoCached() {
                    AdsUtils.loge("广告位：${code} -> 新插屏广告 onFullScreenVideoCached ")
                }

                // 缓存完成后再展示广告
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    // A null ad returns here with no listener callback.
                    if (ad == null) return
                    mTTFullScreenVideoAd = ad
                    listener?.onAdReady()
                    AdsUtils.loge("广告位：${code} -> 新插屏广告加载成功")
                    ad.setFullScreenVideoAdInteractionListener(InteractionAdListener(code, listener))
                    // The ad is shown right after the interaction listener is attached, so events
                    // from the display reach it.
                    ad.showFullScreenVideoAd(activity)
                }
            }
        )
    }
}
