/*
 * Loads a full-screen video ad through the ad SDK and shows it as soon as the load callback
 * delivers it. The constructor creates the TTAdNative loader from TTAdManagerHolder, and each show
 * call rebuilds it if that step failed. A show call then builds an AdSlot from the given or
 * configured slot id and passes a load listener to the SDK. On load, the ad is stored in
 * mttInteractionVideoAd, given an interaction listener that carries the slot id and the caller's
 * listener, and shown on the UI thread.
 */
package com.belroro.ads.ttads

import android.content.Context
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class TTFullScreenAdsManager(var context:Context) {

    /**
     * Stays null when createAdNative throws; the code-taking showInteractionAds calls init() again
     * before loading.
     */
    private var mTTAdNative: TTAdNative? = null
    /**
     * Holds the most recently loaded ad and is replaced on each non-null load.
     */
    var mttInteractionVideoAd: TTFullScreenVideoAd? = null

    init {
        init()
    }

    /**
     * 初始化广告加载对象
     */
    fun init() {
        try {
            // Exceptions are only logged, so a failed setup leaves mTTAdNative null instead of
            // failing the constructor.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        } catch (e: Exception) {
            AdsUtils.loge("ERROR:TTAdManagerHolder.get().createAdNative(context)  ${e.message}")
        }
    }

    /**
     * 插屏广告位
     */
    fun getInteractionAdsSlot(codeId: String): AdSlot {
        // Because of the safe call, the check is skipped when adsShowUtil is null; only an
        // explicit true from checkNull throws.
        if (AdsUtils.adsShowUtil?.checkNull(codeId) == true) {
            throw IllegalArgumentException("请先设置ADS_REWARDED_ID")
        }
        return AdSlot.Builder()
            .setCodeId(codeId)//广告位ID
            .setMediaExtra("media_extra") //附加参数
            .setOrientation(
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    TTAdConstant.HORIZONTAL else TTAdConstant.VERTICAL
            ) //期望视频的播放方向
            .build()
    }

    /**
     * 显示插屏广告
     */
    fun showInteractionAds(
        activity: ComponentActivity,
        listener: AdsUtils.FullScreenListener?,
        vararg params: Any?
    ): Boolean {
        // Returns false without loading anything when checkNull flags the configured interaction
        // id.
        if (AdsUtils.adsShowUtil?.checkNull(TTAdsUtil.adsConfig.ADS_INTERACTION_ID) == true) {
            AdsUtils.loge("警告:请先设置ADS_REWARDED_ID")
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
        listener: AdsUtils.FullScreenListener?,
        vararg params: Any?
    ): Boolean {
        if (mTTAdNative == null) init()
        // Loading is asynchronous, so the true returned below only means the request was issued
        // (or skipped when no loader exists); results reach the caller through the listener.
        mTTAdNative?.loadFullScreenVideoAd(getInteractionAdsSlot(code), object :
            TTAdNative.FullScreenVideoAdListener {

            override fun onError(errorCode: Int, message: String) {
                AdsUtils.loge("广告位：" +code+" -> 插屏广告加载失败 ： "+errorCode+ " " + message)
                listener?.onAdError(errorCode, message)
            }

            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                listener?.onLoadSuccess()
                if (ad == null) return
                mttInteractionVideoAd = ad
                ad.setFullScreenVideoAdInteractionListener(
                    FullScreenInteractionListener(code, listener)
                )
                val ttFullVideoAd = mttInteractionVideoAd
                // runOnUiThread runs the block at once if already on the main thread and otherwise
                // posts it there.
                ttFullVideoAd?.let { it1 ->
                    activity.runOnUiThread { it1.showFullScreenVideoAd(activity) }
                }

            }

            // The cache callbacks only log, since this class shows the ad on load without waiting
            // for caching.
            override fun onFullScreenVideoCached() {
                AdsUtils.loge("广告位：" +code+" -> 插屏广告缓存到本地")
            }

            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                AdsUtils.loge("广告位：" +code+" -> 插屏广告缓存到本地1")
            }
        })
        return true
    }

}
