/*
 * Loads a single template feed ad into a caller's FrameLayout and ties the ad's cleanup to an
 * activity lifecycle. showNativeExpressAd registers this manager as a lifecycle observer and makes
 * sure the native loader exists. It then posts to the container so that the width is read after
 * layout, builds the slot and asks the SDK for an ad. When an ad arrives, the first one is kept in
 * mTTAd, its interaction and dislike callbacks are bound, and then it is rendered. A successful
 * render swaps the rendered view into the container, and onDestroy destroys whichever ad was
 * stored last.
 */
package com.belroro.ads.ttads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belroro.ads.AdsUtils
import com.belroro.ads.utils.DisplayUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class TTAdExpressAdsManager(var context: Context) : DefaultLifecycleObserver {
    private var mTTAdNative: TTAdNative? = null

    var mTTAd: TTNativeExpressAd? = null
    /**
     * The posted block writes this width just before it calls getExpressAdsSlot, so a slot built
     * outside that path uses 0 or the width from the previous load.
     */
    var expressViewWidth = 0f

    init {
        init()
    }

    fun init() {
        try {
            // get() throws until the SDK start has succeeded. mTTAdNative then stays null until
            // a later showNativeExpressAd call runs init() again.
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        } catch (e: Exception) {
            AdsUtils.loge("ERROR:TTAdManagerHolder.get().createAdNative(context)  " + e.message)
        }
    }

    /**
     * The empty-ID check runs only when AdsUtils.adsShowUtil is set, and the request asks for one
     * ad only.
     */
    fun getExpressAdsSlot(codeId: String): AdSlot {
        AdsUtils.adsShowUtil?.let {
            if (it.checkNull(codeId))
                throw IllegalArgumentException("请先设置ADS_Express_ID")
        }
        return AdSlot.Builder()
            .setCodeId(codeId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth, 0F)//设置期望模板广告view的size，单位dp
            .setOrientation(TTAdConstant.VERTICAL)
            .build()

    }


    fun showNativeExpressAd(
        activity: ComponentActivity, mExpressContainer: FrameLayout, listener: AdsUtils.ExpressListener? = null,vararg params: Any?): Boolean {
        // Returns false without loading when the configured ID fails the check. The check is
        // skipped entirely while adsShowUtil is null.
        AdsUtils.adsShowUtil?.let {
            if (it.checkNull(TTAdsUtil.adsConfig.ADS_EXPRESS_ID)) {
                AdsUtils.loge("警告:请先设置ADS_EXPRESS_ID")
                return false
            }
        }
        val code = TTAdsUtil.adsConfig.ADS_EXPRESS_ID!!
        return showNativeExpressAd(code, activity, mExpressContainer, listener, *params)
    }

    fun showNativeExpressAd(
        code: String,
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: AdsUtils.ExpressListener? = null,
        vararg params: Any?
    ): Boolean {
        // Adding an observer that is already registered has no effect, so repeated calls with the
        // same activity register it once.
        activity.lifecycle.addObserver(this)
        if (mTTAdNative == null) init()
        // Deferring to the view's message queue lets the container finish layout, so the width
        // reflects its laid-out size rather than 0.
        mExpressContainer.post({
            expressViewWidth = DisplayUtils.px2dp(activity, mExpressContainer.width).toFloat()
            // If mTTAdNative is still null because the SDK has not started, nothing is loaded and
            // the method still returns true.
            mTTAdNative?.loadNativeExpressAd(getExpressAdsSlot(code), object : TTAdNative.NativeExpressAdListener {
                override fun onError(code1: Int, msg: String) {
                    AdsUtils.loge("广告位：$code -> 信息流广告加载失败 $code1  $msg")
                    listener?.onAdFailed(code1, msg)
                    // A failed load clears whatever ad view the container was showing.
                    mExpressContainer.removeAllViews()
                }


                override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>?) {
                    // An empty or null result returns silently, with no listener call and no log.
                    if (list.isNullOrEmpty()) return
                    listener?.onAdLoad()
                    AdsUtils.loge("广告位：$code -> 信息流广告加载成功")
                    // Only the first ad is used, which matches setAdCount(1). It replaces any ad
                    // stored in mTTAd earlier.
                    val ad = list[0]
                    mTTAd = ad
                    bindAdListener(code, activity, mExpressContainer, listener, ad)
                    // Render is called only after the callbacks are bound, so its success or
                    // failure reaches the interaction listener.
                    ad.render()
                }

            })
        })

        // True means a load was scheduled, not that an ad was shown.
        return true
    }


    private fun bindAdListener(
        code: String,
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: AdsUtils.ExpressListener?,
        ad: TTNativeExpressAd
    ) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {

            override fun onAdClicked(view: View, type: Int) {
                AdsUtils.loge("广告位：$code -> 信息流广告被点击")
                listener?.onAdClick()
            }

            override fun onAdShow(view: View, type: Int) {
                AdsUtils.loge("广告位：$code -> 信息流广告显示")
                listener?.onAdShow()
            }

            override fun onRenderFail(view: View, msg: String, code1: Int) {
                AdsUtils.loge("广告位：$code -> 信息流广告渲染失败 $code1  $msg")
                listener?.onAdFailed(code1, msg)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                AdsUtils.loge("广告位：$code -> 信息流广告渲染成功 $width  $height")
                // Removing the old views first leaves exactly one ad view in the container.
                mExpressContainer.removeAllViews()
                mExpressContainer.addView(view)

            }
        })
        bindDislike(activity, mExpressContainer, ad)
    }

    private fun bindDislike(activity: ComponentActivity, mExpressContainer: FrameLayout, ad: TTNativeExpressAd) {
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
            }

            override fun onSelected(position: Int, value: String, enforce: Boolean) {
                // Choosing any dislike reason removes the ad view but does not destroy the ad.
                mExpressContainer.removeAllViews()
            }

            override fun onCancel() {
            }

        })
    }

    /**
     * Only the ad held in mTTAd is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mTTAd?.destroy()
    }
}
