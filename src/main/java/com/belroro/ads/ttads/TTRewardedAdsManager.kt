/*
 * Loads and shows rewarded video ads through the TTAdNative SDK and relays the SDK's load and
 * playback callbacks to a RewardedAdsListener. Construction creates the native ad loader, and each
 * show call starts a fresh load for one code ID. A successful load stores the ad in a shared
 * field, and an AdProcess then shows it, either at once or when the listener chooses. Registered
 * as a lifecycle observer, it releases the last loaded ad's mediation resources when the owner is
 * destroyed.
 */
package com.belroro.ads.ttads

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belroro.ads.AdsUtils
import com.belroro.ads.AdsUtils.RewardedAdsListener
import com.belroro.ads.AdsUtils.getAdsShowUtil
import com.belroro.ads.AdsUtils.loge
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import java.util.UUID

class TTRewardedAdsManager constructor(context: Context) : DefaultLifecycleObserver {

    /**
     * Stays null if creation threw; showRewardedAds retries creation with the activity before
     * loading.
     */
    private var mTTAdNative: TTAdNative? = null
    /**
     * Holds only the most recently loaded ad, so a new load replaces the one that
     * AdProcess.showAds and onDestroy act on.
     */
    var mttRewardVideoAd: TTRewardVideoAd? = null

    init {
        initTTSDKConfig(context)
    }

    private fun initTTSDKConfig(context: Context) {
        try {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        } catch (e: Exception) {
            loge("ERROR:TTAdManagerHolder.get().createAdNative(context)  ${e.message}")
        }

    }

    /**
     * Each call makes a new random UUID user ID, so successive slots never share one.
     */
    fun getRewardedAdsSlot(codeId: String): AdSlot {
        // The check is skipped when adsShowUtil is null, because the safe call yields null and
        // null == true is false.
        if (AdsUtils.adsShowUtil?.checkNull(codeId) == true) {
            throw IllegalArgumentException("请先设置ADS_REWARDED_ID")
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setUserID(UUID.randomUUID().toString())
            .setMediaExtra("media_extra")
            .setOrientation(1) // 竖屏
            .build()

        return adSlot
    }

    /**
     * Returns false without loading when the configured rewarded ID fails the check; otherwise it
     * delegates with that ID.
     */
    fun showRewardedAds(activity: ComponentActivity, listener: RewardedAdsListener, vararg params: Any?): Boolean {
        if (AdsUtils.adsShowUtil?.checkNull(TTAdsUtil.adsConfig.ADS_REWARDED_ID) == true) {
            loge("警告：请先设置ADS_REWARDED_ID")
            return false
        }
        return showRewardedAds(activity, TTAdsUtil.adsConfig.ADS_REWARDED_ID!!, listener, *params)
    }

    fun showRewardedAds(
        activity: ComponentActivity,
        code: String,
        listener: RewardedAdsListener,
        vararg params: Any?
    ): Boolean {
        // Construction may have failed to create the loader, so creation is tried once more here
        // with the activity as context.
        if (mTTAdNative == null) {
            initTTSDKConfig(activity)
        }
        var adProcess: AdsUtils.AdProcess
        // showAds reads mttRewardVideoAd when it runs, not when the object is built, so a deferred
        // call shows whichever ad was loaded last.
        adProcess = object : AdsUtils.AdProcess {
            override fun showAds() {
                mttRewardVideoAd?.setRewardAdInteractionListener(object :
                    TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        loge("广告位：" + code + " -> 激励视频开始显示")
                        listener.onAdShow()
                    }

                    override fun onAdVideoBarClick() {
                        loge("广告位：" + code + " -> 激励视频Bar点击")
                    }

                    override fun onAdClose() {
                        loge("广告位：" + code + " -> 激励视频关闭")
                        listener.onAdClose()
                    }

                    override fun onVideoComplete() {
                        loge("广告位：" + code + " -> 激励视频播放完成")
                        listener.onVideoComplete()
                    }

                    override fun onVideoError() {
                        loge("广告位：" + code + " -> 激励视频播放失败")
                        listener.onVideoError()
                    }

                    override fun onRewardVerify(
                        isVerified: Boolean,
                        amount: Int,
                        rewardName: String,
                        error: Int,
                        msg: String
                    ) {
                        loge(
                            "广告位：" + code + " -> 激励视频发放奖励 ： "
                                    + isVerified
                                    + "  "
                                    + amount
                                    + "  "
                                    + rewardName
                                    + "  "
                                    + error
                                    + "  "
                                    + msg
                        )
                        listener.onRewardVerify(isVerified, amount, rewardName, error, msg)
                    }

                    // Only logged; unlike the other callbacks, this event is not passed to the
                    // listener.
                    override fun onRewardArrived(isVerified: Boolean, rewardType: Int, extraInfo: Bundle?) {
                        loge("广告位：" + code + " -> onRewardArrived ： " + isVerified + "  " + rewardType + "  " + extraInfo)
                    }

                    override fun onSkippedVideo() {
                        loge("广告位：" + code + " -> 激励视频-跳过")
                        listener.onSkippedVideo()
                    }
                })
                mttRewardVideoAd?.let {
                    // The SDK call is posted to the UI thread because the load callback may arrive
                    // on another thread.
                    activity.runOnUiThread {
                        it.showRewardVideoAd(activity)
                    }
                }
            }

            // Does nothing, so a listener that defers showing cannot undo anything through it.
            override fun cancel() {
            }
        }

        // If the loader is still null, nothing loads and no listener callback fires, yet the
        // method still returns true.
        if (mTTAdNative != null) {
            // Building the slot happens here, so an IllegalArgumentException from
            // getRewardedAdsSlot propagates out of showRewardedAds.
            mTTAdNative?.loadRewardVideoAd(
                getRewardedAdsSlot(code),
                object : TTAdNative.RewardVideoAdListener {
                    override fun onError(errorCode: Int, message: String) {
                        loge("广告位：" + code + " -> 激励视频加载失败： " + errorCode + "  " + message)
                        listener.onRewardAdFailedToLoad(errorCode, message)
                    }

                    override fun onRewardVideoCached() {
                        loge("广告位：" + code + " -> 激励视频加载的视频文件缓存到本地")
                    }

                    override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                        loge("广告位：" + code + " -> 激励视频加载的视频文件缓存到本地1")
                    }

                    override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                        loge("广告位：" + code + " -> 激励视频加载成功")
                        try {
                            mttRewardVideoAd = ad
                            //加载成功回调
                            listener.onRewardedLoaded()

                            // Returning true hands adProcess to the listener, which must call
                            // showAds itself; returning false shows the ad immediately.
                            if (listener.onRewardedLoaded(adProcess)) {
                                //由监听方决定何时显示广告
                            } else {
                                //正常播放逻辑
                                adProcess.showAds()
                            }
                        } catch (e: Exception) {
                            // Any exception from storing, notifying or showing is printed and not
                            // passed on to the listener.
                            e.printStackTrace()
                        }
                    }
                })
        }
        return true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the last stored ad is destroyed, and the field keeps its reference afterwards.
        mttRewardVideoAd?.mediationManager?.destroy()
    }
}
