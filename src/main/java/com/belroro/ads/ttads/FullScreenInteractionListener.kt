package com.belroro.ads.ttads

import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/**
 * Forwards a full-screen video's show and close to the app's FullScreenListener.
 */
class FullScreenInteractionListener(
    private val code: String,
    private val listener: AdsUtils.FullScreenListener?
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdShow() {
        AdsUtils.loge("广告位：$code -> 全屏广告显示")
        listener?.onAdShow()
    }

    override fun onAdVideoBarClick() {
        AdsUtils.loge("广告位：$code -> 全屏广告点击")
    }

    override fun onAdClose() {
        AdsUtils.loge("广告位：$code -> 全屏广告关闭")
        listener?.onAdClose()
    }

    override fun onVideoComplete() {
        AdsUtils.loge("广告位：$code -> 全屏广告播放完成")
    }

    override fun onSkippedVideo() {
        AdsUtils.loge("广告位：$code -> 全屏广告跳过")
    }
}
