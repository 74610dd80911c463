package com.belroro.ads.ttads

import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Forwards an interstitial's show, click and close to the app's InteractionListener.
 */
class InteractionAdListener(
    private val code: String,
    private val listener: AdsUtils.InteractionListener?
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
        AdsUtils.loge("广告位：$code -> 新插屏广告显示")
        listener?.onAdShow()
    }

    override fun onAdVideoBarClick() {
        AdsUtils.loge("广告位：$code -> 新插屏广告点击")
        listener?.onAdClick()
    }

    override fun onAdClose() {
        AdsUtils.loge("广告位：$code -> 新插屏广告关闭")
        listener?.onAdClose()
    }

    override fun onVideoComplete() {
        AdsUtils.loge("广告位：$code -> 新插屏广告播放完成")
    }

    override fun onSkippedVideo() {
        AdsUtils.loge("广告位：$code -> 新插屏广告跳过")
    }
}
