/*
 * Loads and shows a splash ad from the CSJ SDK inside the fragment's container, and reports each
 * stage to the listener set by newInstance. startAds requests an ad sized to the screen width and
 * to either the full height or 86% of it, with AD_TIME_OUT as the timeout. Load success and
 * failure, render success and failure, show and close each map to listener calls. onDestroyView
 * destroys the rendered ad and empties the container.
 */
package com.belroro.ads.ttads

import android.util.Log
import android.view.View
import com.belroro.ads.AdsUtils
import com.belroro.ads.BaseSplashAdsFragment
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 开屏广告
 */
class SplashAdsFragment : BaseSplashAdsFragment() {
    /**
     * Set only when rendering succeeds, so onDestroyView has an ad to destroy.
     */
    private var csjSplashAd: CSJSplashAd? = null
    lateinit var mTTAdNative: TTAdNative

    /**
     * Load timeout, passed as the last argument to loadSplashAd.
     */
    private val AD_TIME_OUT = 3500
    override fun startAds(rootLayout: View) {
        try {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            Log.e("xj_test", "startAds: ${resources.displayMetrics.widthPixels} * ${resources.displayMetrics.heightPixels}")
            val view = logoArea
            // The request is built inside a post to logoArea, so it runs later on the view's
            // thread rather than inside startAds.
            view.post {
                // On a 1080x2340 screen that is not full screen, the request asks for 1080x2012,
                // since 2340 * 0.86 = 2012.4 truncates to 2012.
                val scale =
                    if (TTAdsUtil.adsConfig.adsSplashOSConfigBean.splashIsFullScreen) 1.0f else 0.86f
                val adSlot: AdSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(
                        view.resources.displayMetrics.widthPixels,
                        (view.resources.displayMetrics.heightPixels * scale).toInt()
                    )
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build()

                //加载广告并展示
                mTTAdNative.loadSplashAd(
                    adSlot, object : TTAdNative.CSJSplashAdListener {
                        override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                            AdsUtils.loge("开屏广告加载成功")
                            // onAdLoaded is called again after render success, so a listener can
                            // receive it twice.
                            listener?.onAdLoaded()
                        }

                        override fun onSplashLoadFail(csjAdError: CSJAdError) {
                            AdsUtils.loge("开屏广告加载失败   ${csjAdError.code} ${csjAdError.msg} ")
                            listener?.onAdFailedToLoad(csjAdError)
                        }

                        override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                            this@SplashAdsFragment.csjSplashAd = csjSplashAd
                            csjSplashAd.setSplashAdListener(object :
                                CSJSplashAd.SplashAdListener {
                                override fun onSplashAdShow(csjSplashAd: CSJSplashAd?) {
                                    listener?.onAdShow()
                                    AdsUtils.loge("开屏广告显示")
                                }

                                override fun onSplashAdClick(csjSplashAd: CSJSplashAd?) {
                                    AdsUtils.loge("开屏广告点击")
                                }

                                override fun onSplashAdClose(csjSplashAd: CSJSplashAd?, i: Int) {
                                    listener?.onAdDismissed()
                                    AdsUtils.loge("开屏广告观看结束")
                                }
                            })
                            // The view is shown only if the fragment is still added and its
                            // activity is not finishing. Every other path, including an exception,
                            // falls through to onAdFailedToLoad(0).
                            if (isAdded && activity != null) {
                                activity?.run {
                                    try {
                                        listener?.onAdLoaded()
                                        val csjSplashAdView = csjSplashAd.splashView
                                        if (!isFinishing) {
                                            // Old children are cleared so that the container holds
                                            // only the ad view.
                                            mSplashContainer.removeAllViews()
                                            //把开屏广告View加到容器中
                                            csjSplashAd.showSplashView(mSplashContainer)
                                            return
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            listener?.onAdFailedToLoad(0)
                        }

                        override fun onSplashRenderFail(
                            csjSplashAd: CSJSplashAd,
                            csjAdError: CSJAdError
                        ) {
                            AdsUtils.loge("开屏广告加载失败  $csjSplashAd  ${csjAdError.code} ${csjAdError.msg}")
                            // Load failure passes the error object, but this passes the code and
                            // the message separately.
                            listener?.onAdFailedToLoad(csjAdError.code, csjAdError.msg)
                        }
                    }, AD_TIME_OUT
                )
            }
        } catch (e: Exception) {
            // Any exception during setup reports failure with Unit as the argument, and only when
            // a listener is set.
            listener?.run {
                e.printStackTrace()
                onAdFailedToLoad(Unit)
            }
        }
    }

    /**
     * Errors during teardown are swallowed so that super.onDestroyView always runs.
     */
    override fun onDestroyView() {
        try {
            csjSplashAd?.mediationManager?.destroy()
            mSplashContainer.removeAllViews()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: AdsUtils.SplashAdsListener) = SplashAdsFragment().apply {
            this.listener = listener
        }
    }
}
