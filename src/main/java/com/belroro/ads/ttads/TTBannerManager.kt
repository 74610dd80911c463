/*
 * Loads a bytedance openadsdk express banner and shows it inside a FrameLayout supplied by the
 * caller, tied to the lifecycle of a ComponentActivity. showBannerAds stores a weak activity
 * reference, the container and the listener, registers this object as a lifecycle observer, and
 * then posts loadExpressAd to the container's queue. loadExpressAd works out the accepted ad size
 * from the banner size code and the container width, then requests ads. On success it keeps the
 * first ad and hands it to bindAdListener, which renders it; the rendered view then replaces the
 * container's contents and gets a close button. Destroy callbacks drop the references so that late
 * SDK callbacks do nothing.
 */
package com.belroro.ads.ttads

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.belroro.ads.ADSBannerConfigBean
import com.belroro.ads.AdsUtils
import com.belroro.ads.AdsUtils.BannerAdsListener
import com.belroro.ads.ttads.dialog.DislikeDialog
import com.belroro.ads.utils.BannerCloseViewUtil
import com.belroro.ads.utils.DisplayUtils
import com.belroro.ads.utils.UIUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.lang.ref.WeakReference

/**
 * Banner广告加载方法封装
 */
class TTBannerManager(var context: Context) : DefaultLifecycleObserver {
    /**
     * The host container for the banner view. Every later UI update goes through a safe call, so
     * once this is set to null by a destroy callback the pending callbacks only log.
     */
    var mExpressContainer: FrameLayout? = null
    /**
     * The ad currently shown. Each successful load destroys the previous value before storing the
     * new one.
     */
    internal var mTTAd: TTNativeExpressAd? = null
    var bannerAdsListener: BannerAdsListener? = null
    var bannerCloseViewUtil: BannerCloseViewUtil? = null//关闭按钮封装工具类
    /**
     * Held weakly so a pending SDK load does not keep a finished activity alive.
     */
    var activity: WeakReference<ComponentActivity>? = null
    private var mTTAdDislike: TTAdDislike? = null
    private var bannerExpressAd: TTNativeExpressAd? = null
    private var mTTAdNative: TTAdNative? = null//广告管理类
    /**
     * Wall-clock milliseconds at which the last loaded ad had its listeners bound and render
     * started.
     */
    var startTime = 0L//记录广告加载成功的时间
    /**
     * Failures are logged and swallowed, which leaves mTTAdNative null; loadExpressAd retries this
     * before each request.
     */
    private fun initTTSDKConfig(context: Context) {
        try {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context)
        } catch (e: Exception) {
            AdsUtils.loge("ERROR:TTAdManagerHolder.get().createAdNative(context)  " + e.message)
        }
    }

    /**
     * Creates the SDK native loader at construction so the first request does not have to.
     */
    init {
        initTTSDKConfig(context)
    }

    /**
     * Called because showBannerAds registers this object on the activity lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.activity = null
        this.mExpressContainer = null
        // Releases the SDK ads held by bannerExpressAd and mTTAd. References to the activity and
        // container are dropped first, so late callbacks find nothing to update.
        if (bannerExpressAd != null) {
            bannerExpressAd!!.destroy()
        }
        bannerExpressAd = null
        mTTAd?.destroy()
        mTTAd = null
        bannerCloseViewUtil = null
    }

    /**
     * 使用adConfig中的Banner代码位及规则尺寸等展示Banner广告
     */
    fun showBannerAds(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: BannerAdsListener?
    ) {
        // If the global config has no banner bean, nothing is shown and the listener is never
        // called.
        TTAdsUtil.adsConfig.adsBannerConfigBean?.let {
            showBannerAds(activity, mExpressContainer, it, listener)
        }
    }

    /**
     * 使用传入的单个adConfig展示Banner广告，可用在不同活动页面展示不同广告
     */
    fun showBannerAds(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        adsBannerConfigBean: ADSBannerConfigBean,
        bannerAdsListener: BannerAdsListener?
    ) {
        // These fields are overwritten on every call, so one manager drives only one banner at a
        // time.
        this.activity = WeakReference(activity)
        this.mExpressContainer = mExpressContainer
        this.bannerAdsListener = bannerAdsListener
        // Runs on the UI thread, because lifecycle observers are registered there and the
        // container is touched there.
        activity.runOnUiThread {
            activity.lifecycle.addObserver(this)
            //延迟到容器的消息队列中拉取广告
            mExpressContainer.post {
                mExpressContainer.removeAllViews()
                loadExpressAd(adsBannerConfigBean)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        this.activity = null
        this.mExpressContainer = null
    }

    /**
     * 使用SDK接口加载广告
     */
    private fun loadExpressAd(bean: ADSBannerConfigBean) {

        // Stops quietly, with no listener callback, if the activity has been collected or is
        // finishing.
        activity?.get()?.let {
            if (!it.isFinishing) {
                mExpressContainer?.removeAllViews()
                //根据代码位设置广告属性
                val adSlot = AdSlot.Builder()
                    .setCodeId(bean.codeId)
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(2) //请求广告数量
                    .apply {
                        val imageWidthDp: Float
                        val imageHeightDp: Float
                        // The bannerSize code selects a template aspect ratio. An unknown code
                        // gives 0 by 0, and the height computed below then becomes 0.
                        when (bean.bannerSize) {
                            0 -> {
                                imageWidthDp = 300f
                                imageHeightDp = 45f
                            }
                            1 -> {
                                imageWidthDp = 300f
                                imageHeightDp = 75f
                            }
                            2 -> {
                                imageWidthDp = 300f
                                imageHeightDp = 130f
                            }
                            3 -> {
                                imageWidthDp = 300f
                                imageHeightDp = 150f
                            }
                            4 -> {
                                imageWidthDp = 300f
                                imageHeightDp = 200f
                            }
                            5 -> {
                                imageWidthDp = 320f
                                imageHeightDp = 50f
                            }
                            6 -> {
                                imageWidthDp = 345f
                                imageHeightDp = 194f
                            }
                            7 -> {
                                imageWidthDp = 300f
                                imageHeightDp = 250f
                            }
                            else -> {
                                imageWidthDp = 0f
                                imageHeightDp = 0f
                            }
                        }
                        AdsUtils.loge("容器大小： ${this@TTBannerManager.mExpressContainer?.width}*${this@TTBannerManager.mExpressContainer?.height}")
                        val mExpressViewAcceptedHeight: Float
                        // A width of 0 means the container is not measured yet, so the screen
                        // width in dp is used instead. Otherwise the container's pixel width is
                        // converted to dp.
                        val mExpressViewAcceptedWidth: Float = if (this@TTBannerManager.mExpressContainer?.width == 0) {
                            UIUtils.getScreenWidthDp(context)
                        } else {
                            DisplayUtils.px2dp(it, this@TTBannerManager.mExpressContainer!!.width)
                        }
                        // The height keeps the template ratio at the chosen width. For example,
                        // code 5 (320 by 50) in a 360 dp container gives 50 / 320 × 360 = 56.25
                        // dp.
                        mExpressViewAcceptedHeight =
                            if (imageWidthDp == 0f) 0f else imageHeightDp / imageWidthDp * mExpressViewAcceptedWidth
                        // A new close-button helper is created for each load. Its callback empties
                        // the container and reports onAdClosed.
                        bannerCloseViewUtil = BannerCloseViewUtil(it, bean) {
                            this@TTBannerManager.mExpressContainer?.removeAllViews()
                            bannerAdsListener?.onAdClosed()
                        }
                        // A width of 0 in the bean means the computed size is used. Any other
                        // width makes the bean's width and height override the computed values.
                        if (bean.bannerExpressViewAcceptedSizeDPWidth == 0f) {
                            //期望模板广告的大小，单位dp
                            setExpressViewAcceptedSize(
                                mExpressViewAcceptedWidth,
                                mExpressViewAcceptedHeight
                            )
                            AdsUtils.loge("广告位：setExpressViewAcceptedSize：dp: ${mExpressViewAcceptedWidth} ${mExpressViewAcceptedHeight}")
                        } else {
                            setExpressViewAcceptedSize(
                                bean.bannerExpressViewAcceptedSizeDPWidth,
                                bean.bannerExpressViewAcceptedSizeDPHeight
                            )
                            AdsUtils.loge("广告位：bannerExpressViewAcceptedSizeDP： ${bean.bannerExpressViewAcceptedSizeDPWidth}*${bean.bannerExpressViewAcceptedSizeDPHeight}")
                        }
                    }.build()
                // Retries creating the loader in case it failed during init.
                if (mTTAdNative == null) initTTSDKConfig(context)
                val adNative = mTTAdNative
                if (adNative != null) {
                    adNative.loadBannerExpressAd(
                        adSlot,
                        object : TTAdNative.NativeExpressAdListener {
                            override fun onError(code: Int, message: String) {
                                AdsUtils.loge("广告位：${bean.codeId} -> Banner广告加载失败：$code   $message")
                                // This refers to the property, not the parameter, so it is null
                                // after destroy and the clear is skipped.
                                mExpressContainer?.removeAllViews()
                                bannerAdsListener?.onAdLoadError(code, message)
                            }

                            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>) {
                                AdsUtils.loge("广告位：${bean.codeId} -> Banner广告加载成功")
                                // An empty result returns without calling any listener method.
                                if (ads.isEmpty()) return
                                // onAdLoaded fires before rendering. onAdShow comes later, only
                                // after a successful render.
                                bannerAdsListener?.onAdLoaded()
                                // Releases the previous ad before replacing it, so repeated loads
                                // do not leak SDK ads.
                                mTTAd?.destroy()
                                mTTAd = ads[0]
                                mTTAd?.run {
                                    // The carousel interval is given in milliseconds, here 30 000
                                    // ms.
                                    setSlideIntervalTime(30 * 1000)
                                    bindAdListener(this)
                                    startTime = System.currentTimeMillis()
                                }
                            }
                        })
                } else {
                    AdsUtils.loge("警告：mTTAdNative 不能为空 请调用TTBannerManager.init()")
                }
            }
        }

    }

    /**
     * 绑定广告展示监听器
     */
    internal fun bindAdListener(ad: TTNativeExpressAd) {
        // The interaction listener is attached before render() so that the asynchronous render
        // callbacks are not missed. Nothing is bound if the activity is gone or finishing.
        AdsUtils.loge("bindAdListener")
        this.activity?.get()?.let { hostActivity ->
            if (hostActivity.isFinishing) {
                return@let
            }
            // The custom close button opens the ad's dislike dialog. The user's choice is handled
            // by the callback set in bindDislike.
            bannerCloseViewUtil?.setClickListener {
                ad.getDislikeDialog(hostActivity).showDislikeDialog()
            }
            ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View, type: Int) {
                    AdsUtils.loge("Banner广告被点击")
                    bannerAdsListener?.onAdClick()
                }

                override fun onAdShow(view: View, type: Int) {
                    AdsUtils.loge("Banner广告展示")
                }

                // A render failure is reported through the same onAdLoadError used for load
                // failures.
                override fun onRenderFail(view: View, msg: String, code: Int) {
                    AdsUtils.loge("Banner广告渲染失败: $code   $msg")
                    bannerAdsListener?.onAdLoadError(code, msg)

                }

                // Replaces any earlier banner or divider with the rendered view, then lays the
                // close button over it.
                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    AdsUtils.loge("Banner广告渲染成功", "$width * $height")
                    this@TTBannerManager.mExpressContainer?.run {
                        removeAllViews()
                        addView(view)
                        //添加自定义关闭按钮
                        try {
                            bannerCloseViewUtil?.addCloseBtnToContainer(
                                hostActivity,
                                this,
                                view
                            )
                        } catch (e: Exception) {
                            AdsUtils.loge("setting config error：${e.message}")
                            e.printStackTrace()
                        }

                    }
                    // This is called even when the container is already null and nothing was
                    // added.
                    bannerAdsListener?.onAdShow()

                }
            })

            AdsUtils.loge("Banner广告开始展示")
            ad.render()
            // Passing false selects the SDK's default dislike dialog rather than the custom
            // DislikeDialog.
            bindDislike(ad, false)
            ad.interactionType
        }
    }

    @Suppress("SameParameterValue")
    private fun addTopDivider(activity: Activity, color: Int) {
        val topDiver = View(activity).apply {
            setBackgroundColor(color)
        }
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            DisplayUtils.dp2px(activity, 1f)
        )
        lp.gravity = Gravity.TOP
        mExpressContainer?.addView(topDiver, lp)
    }

    /**
     * Sets how the dislike choice is shown and what happens when the user picks one. In both
     * styles a selection reports onAdClosed and empties the container.
     */
    private fun bindDislike(ad: TTNativeExpressAd, customStyle: Boolean) {
        this.activity?.get()?.let { activity ->
            if (activity.isFinishing) {
                return@let
            }
            mExpressContainer?.run {
                if (customStyle) {
                    //使用自定义样式
                    val dislikeInfo = ad.dislikeInfo
                    // The custom dialog needs filter words to list. Without them this return
                    // leaves bindDislike entirely, and no dialog is set.
                    if (dislikeInfo == null || dislikeInfo.filterWords.isNullOrEmpty()) {
                        return
                    }
                    val dislikeDialog = DislikeDialog(activity, dislikeInfo)
                    dislikeDialog.setOnDislikeItemClick {
                        AdsUtils.loge("点击 ${it.name}")
                        bannerAdsListener?.onAdClosed()
                        this@run.removeAllViews()
                    }
                    ad.setDislikeDialog(dislikeDialog)
                } else {
                    // Uses the SDK's own dislike dialog, tied to the activity.
                    ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String?, p2: Boolean) {
                            AdsUtils.loge("点击 $value")
                            //用户选择不喜欢原因后，移除广告展示
                            bannerAdsListener?.onAdClosed()
                            this@run.removeAllViews()

                        }

                        // Cancelling leaves the banner in place and does not notify the listener.
                        override fun onCancel() {
                            AdsUtils.loge("点击取消 ")
                        }

                        override fun onShow() {}
                    })
                }
            }
        }
    }


}
