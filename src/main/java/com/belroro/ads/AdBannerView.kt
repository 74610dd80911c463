/*
 * Hosts one banner ad inside a FrameLayout that stacks a transparent placeholder layer beneath a
 * wrap-content ad container, configured from XML attributes and from the global delegate in
 * AdsUtils. On attach it finds the owning ComponentActivity and registers itself on the view-tree
 * lifecycle; ON_CREATE then checks the suspend ad switch in a main-thread coroutine, sizes the
 * view from the delegate's code size or initSize, and calls showAd once, guarded by isInitialized.
 * ON_RESUME runs refresh, which only hides the banner when the switch is off. The delegate reports
 * back through the BannerAdsListener callbacks, which swap the placeholder for the ad and copy the
 * container height. onMeasure keeps the view at aspectRatio, taken from XML or from the size
 * showBannerAd returns.
 */
package com.belroro.ads

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Observes the lifecycle so the host drives loading, and passes itself to the delegate as the ad
 * callback target.
 */
open class AdBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleEventObserver, AdsUtils.BannerAdsListener {

    /**
     * Kept from attach so that detach removes the observer from the same lifecycle it was added
     * to.
     */
    private var viewLifecycleOwner: LifecycleOwner? = null
    /**
     * Nulled on detach; the getter below then builds a fresh scope, so a view that is attached
     * again can still launch work.
     */
    private var _viewScope: CoroutineScope? = null
    /**
     * SupervisorJob keeps one failed switch check from cancelling the others, and Dispatchers.Main
     * lets the coroutines touch views directly.
     */
    private val viewScope: CoroutineScope
        get() {
            if (_viewScope == null) _viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            return _viewScope!!
        }

    /**
     * banner广告监听
     */
    var adsBannerViewListener: AdBannerViewListener? = null

    /**
     * 当前页面上下文
     */
    internal var compatActivity: ComponentActivity? = null

    /**
     * 默认初始化尺寸
     */
    var initSize: Size? = null

    /**
     * 是否已初始化
     */
    internal var isInitialized = false
    /**
     * Added first in initFrameView, so it draws beneath the ad container; it holds at most one
     * placeholder view at a time.
     */
    private val placeholderFrameLayer: FrameLayout by lazy {
        FrameLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        }
    }

    /**
     * 广告容器
     */
    val adsFrameLayout: FrameLayout by lazy {
        // Handed to the delegate as the ad container; onAdShow later copies its laid-out height
        // onto this view.
        FrameLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }
    }

    /**
     * 是否预加载占位图
     */
    private var isPreLoadPlaceholder = false

    /**
     * A value of 0 means no layout, and initPlaceholder then asks the delegate for a ready-made
     * view instead.
     */
    @LayoutRes
    private var placeholderLayoutRes: Int = 0
    private var placeholderLayout: View? = null
    private var placeholderViewHolder: PlaceholderViewHolder? = null
    /**
     * Binds at once if a placeholder already exists; otherwise setPlaceholder binds it when one is
     * set.
     */
    fun setPlaceholderViewHolder(placeholderViewHolder: PlaceholderViewHolder) {
        this.placeholderViewHolder = placeholderViewHolder
        placeholderLayout?.let { placeholderViewHolder.bind(it) }
    }

    /**
     * Tags are plain ints forwarded to every delegate call to pick the ad code; DEFAULT (0) also
     * marks customTag as unset in init.
     */
    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class AdTag {
        companion object {
            const val DEFAULT = 0
            const val ONE = 1
            const val TWO = 2
            const val THREE = 3
            const val FOUR = 4
            const val FIVES = 5
            const val SIX = 6
            const val SEVEN = 7
            const val EIGHT = 8
            const val NINE = 9
            const val TEN = 10
            const val ELEVEN = 11
        }
    }

    /**
     * 区别不同广告代码
     */
    @AdTag
    internal var adTag: Int = AdTag.DEFAULT

    /**
     * 是否启用初始化尺寸
     */
    internal var isUseInitSize = false

    /**
     * 宽高比
     */
    private var aspectRatio: Size? = null
    /**
     * Does nothing unless preloading is on. An inflated layout resource wins over the delegate's
     * view, and it is inflated unattached because setPlaceholder adds it to the placeholder layer.
     */
    fun initPlaceholder() {
        if (isPreLoadPlaceholder) {
            val placeholderView = if (placeholderLayoutRes != 0) {
                LayoutInflater.from(context).inflate(placeholderLayoutRes, this, false)
            } else {
                AdsUtils.adBannerDelegate?.getPlaceholderView(adTag)
            }
            placeholderView?.let { setPlaceholder(it) }
        }
    }

    /**
     * Forces preloading on, so onAdClosed shows this placeholder again instead of hiding the whole
     * view; removeAllViews keeps only the newest one.
     */
    fun setPlaceholder(placeholderView: View) {
        isPreLoadPlaceholder = true
        placeholderViewHolder?.bind(placeholderView)
        AdsUtils.adBannerDelegate?.bindPlaceholder(adTag, placeholderView)
        this.placeholderLayout = placeholderView
        placeholderFrameLayer.removeAllViews()
        placeholderFrameLayer.addView(placeholderView)
    }

    /**
     * adTag must be read first, because the placeholder defaults below query the delegate by tag;
     * initFrameView must run before initPlaceholder so the layer is already in the view.
     */
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.AdBannerView)
            /*
              自定义tag
             */
            adTag = array.getInt(R.styleable.AdBannerView_customTag, AdTag.DEFAULT)
            // customTag takes priority; the adTag attribute is read only when customTag is absent
            // or 0.
            if (adTag == AdTag.DEFAULT) {
                /*
                 XML配置tag
                 */
                adTag = array.getInt(R.styleable.AdBannerView_adTag, AdTag.DEFAULT)
            }
            val isInitSize = array.getBoolean(R.styleable.AdBannerView_isInitSize, false)
            if (isInitSize) {
                setInitSize()
            }
            isUseInitSize = array.getBoolean(R.styleable.AdBannerView_isUseInitSize, false)
            // Size.parseSize accepts "WxH" or "W*H"; an unparsable value is ignored, which leaves
            // aspectRatio null so onMeasure keeps the normal measurement.
            array.getString(R.styleable.AdBannerView_aspectRatio)?.apply {
                try {
                    aspectRatio = Size.parseSize(this)
                } catch (e: Exception) {
                }
            }

            // An explicit XML value overrides the delegate's default, and with no delegate the
            // default is false.
            isPreLoadPlaceholder = array.getBoolean(
                R.styleable.AdBannerView_isPreLoadPlaceholder,
                AdsUtils.adBannerDelegate?.isDefaultPreLoadPlaceholder(adTag) ?: false
            )
            placeholderLayoutRes = array.getResourceId(
                R.styleable.AdBannerView_placeholderLayout,
                AdsUtils.adBannerDelegate?.getPlaceholderLayoutRes(adTag)
                    ?: 0
            )

            array.recycle()
        }
        initFrameView()
        initPlaceholder()
    }

    fun initFrameView() {
        addView(placeholderFrameLayer)
        addView(adsFrameLayout)
    }

    /**
     * Adjusts only dimensions that are not EXACTLY, and never beyond what super measured. Example,
     * no padding, ratio 4x1, width EXACTLY 400, height AT_MOST 300, super gives 400x150: the width
     * stays 400, newH is 100, and the final size is 400x100.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        aspectRatio?.let {
            val width = it.width
            val height = it.height
            if (width > 0 && height > 0) {
                val ratio = width.toFloat() / height
                val resizeWidth = View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY
                val resizeHeight = View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY
                if (resizeWidth || resizeHeight) {
                    var w = resolveAdjustedSize(measuredWidth, measuredWidth, widthMeasureSpec)
                    var h = resolveAdjustedSize(measuredHeight, measuredHeight, heightMeasureSpec)
                    // A zero inner height gives Infinity or NaN here; the negated comparison below
                    // still treats NaN as a mismatch and recomputes.
                    val actualRatio = (w - paddingLeft - paddingRight).toFloat() / (h - paddingTop - paddingBottom)
                    // 当前宽高比与目标不一致时才重新计算
                    if (!(abs(actualRatio - ratio) < 1e-7)) {
                        var sizeChanged = false
                        // 先尝试按高度推算宽度
                        if (resizeWidth) {
                            // Width implied by the current inner height, with padding added back;
                            // it is used only if it fits within the allowed width.
                            val newW = ((h - paddingTop - paddingBottom) * ratio).toInt() + paddingLeft + paddingRight
                            if (!resizeHeight) {
                                w = resolveAdjustedSize(newW, measuredWidth, widthMeasureSpec)
                            }
                            if (newW <= w) {
                                w = newW
                                sizeChanged = true
                            }
                        }
                        // 宽度未调整时，再按宽度推算高度
                        if (!sizeChanged && resizeHeight) {
                            // Used only when the width was not changed above, so at most one
                            // dimension is derived from the other.
                            val newH = ((w - paddingLeft - paddingRight) / ratio).toInt() + paddingTop + paddingBottom
                            if (!resizeWidth) {
                                h = resolveAdjustedSize(newH, measuredHeight, heightMeasureSpec)
                            }
                            if (newH <= h) {
                                h = newH
                            }
                        }
                        setMeasuredDimension(w, h)
                    }
                }
            }
        }
    }

    /**
     * AT_MOST clamps to both the spec size and maxSize, UNSPECIFIED clamps only to maxSize, and
     * EXACTLY ignores the desired size.
     */
    private fun resolveAdjustedSize(desiredSize: Int, maxSize: Int, measureSpec: Int): Int {
        val specSize = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.AT_MOST -> desiredSize.coerceAtMost(specSize).coerceAtMost(maxSize)
            View.MeasureSpec.UNSPECIFIED -> desiredSize.coerceAtMost(maxSize)
            View.MeasureSpec.EXACTLY -> specSize
            else -> desiredSize
        }
    }

    /**
     * Walks the ContextWrapper chain recursively and returns null when it ends at a context that
     * is not a ComponentActivity.
     */
    private fun Context.getActivity(): ComponentActivity? = when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }

    /**
     * Without an activity or a lifecycle owner no observer is added, so nothing loads during this
     * attachment. A newly added observer receives the events up to the current state, so attaching
     * to a resumed screen still delivers ON_CREATE and then ON_RESUME.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        compatActivity = context.getActivity()
        if (compatActivity == null) {
            AdsUtils.loge("onAttachedToWindow  compatActivity is null")
            return
        }
        viewLifecycleOwner = findViewTreeLifecycleOwner()
        viewLifecycleOwner?.lifecycle?.addObserver(this)
        AdsUtils.loge("onAttachedToWindow", "$viewLifecycleOwner")
    }

    /**
     * Cancelling here stops any switch check still in flight, so it cannot touch a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        _viewScope?.cancel()
        _viewScope = null
        // 完整清理 lifecycle 观察者
        viewLifecycleOwner?.lifecycle?.removeObserver(this)
    }

    /**
     * Adding 0.5 rounds to nearest: 100 px at density 3 gives 33.83, which becomes 33 dp.
     */
    open fun px2dp(context: Context, pxValue: Float): Int {
        val density = context.resources.displayMetrics.density
        return (pxValue / density + 0.5f).toInt()
    }

    /**
     * For example, 81 dp at density 2 is 162 px, and at 2.75 it is 222.75 + 0.5, which gives 223
     * px.
     */
    open fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }


    /**
     *  描述：设置init Size
     */
    fun setInitSize() {
        // Matches the ad type name held by AdsUtils.adsShowUtil; any other value, or a null util,
        // leaves initSize unchanged (null by default). The height is later treated as dp.
        when (AdsUtils.adsShowUtil?.adsType) {
            "VIVO_ADS" -> {
                initSize = Size(375, 81)
            }

            "TT_ADS" -> {
                initSize = Size(375, 75)
            }

            "XY_ADS" -> {
                initSize = Size(375, 81)
            }

            "GOOGLE_ADS" -> {
                initSize = Size(375, 75)
            }

            "OPPO_ADS" -> {
                initSize = Size(375, 75)
            }

            "VUNGLE_ADS" -> {
                initSize = Size(375, 81)
            }

            "XIAOMI_ADS" -> {
                initSize = Size(375, 81)
            }

            "FS_ADS" -> {
                initSize = Size(375, 75)
            }

            "HW_ADS" -> {
                initSize = Size(375, 57)
            }
        }
    }

    /**
     * A non-null returned size replaces aspectRatio, so later measure passes follow the ad's
     * proportions; null keeps the XML ratio.
     */
    protected open fun showAd(activity: ComponentActivity, delegate: AdBannerViewDelegate) {
        delegate.showBannerAd(adTag, activity, adsFrameLayout, this)?.let {
            aspectRatio = it
        }
    }

    /**
     * 描述：Lifecycle生命周期监听
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Loading starts only on ON_CREATE; because isInitialized is checked below, repeated
        // ON_CREATE events after reattaching do not call showAd again.
        if (event == Lifecycle.Event.ON_CREATE) {
            AdsUtils.loge("AdBannerView====>开始加载banner广告--$adTag ${AdsUtils.adBannerDelegate}")
            try {
                val delegate = AdsUtils.adBannerDelegate
                // With no delegate, the view is removed from layout before any coroutine starts.
                if (delegate == null) {
                    AdsUtils.loge("AdBannerView====>Banner代理为空， bannerView隐藏")
                    adsBannerViewListener?.hide()
                    visibility = GONE
                    return
                }
                // A coroutine is needed because isSwitchAd suspends; this scope is cancelled on
                // detach.
                viewScope.launch launch@{
                    try {
                    if (!delegate.isSwitchAd()) {
                        adsBannerViewListener?.hide()
                        // On the first load the visibility is left alone; only a view that already
                        // showed an ad turns invisible.
                        if (isInitialized) {
                            visibility = INVISIBLE
                        }
                        return@launch
                    }
                    AdsUtils.loge("AdBannerView====>Banner开关已打开")
                    if (isUseInitSize) {
                        AdsUtils.loge("AdBannerView====>Banner使用固定初始化尺寸")
                        AdsUtils.loge("AdBannerView====>Banner开始设置尺寸")
                        AdsUtils.loge("AdBannerView====>Banner初始化尺寸：${initSize ?: "null"}")
                        // The delegate's per-tag size is preferred, and initSize fills in when the
                        // delegate or its size is null.
                        val size = AdsUtils.adBannerDelegate?.let {
                            it.getCodeSize(adTag).apply {
                                AdsUtils.loge("AdBannerView====>Banner代理尺寸：${this ?: "null"}")
                            } ?: initSize
                        } ?: initSize
                        size?.let {
                            // Relies on layoutParams being set, which holds once the view is
                            // attached; the size is in dp and is converted to pixels.
                            layoutParams.height = dp2px(context, it.height.toFloat())
                            requestLayout()
                        }
                        // Posted so the check runs after the layout just requested; a height still
                        // 0 means load is never reported.
                        post {
                            if (height == 0) return@post
                            adsBannerViewListener?.load()
                        }
                    }
                    // The flag is set before showing, so a show that throws is not retried by a
                    // later ON_CREATE.
                    if (!isInitialized) {
                        isInitialized = true
                        (compatActivity
                            ?: source as? ComponentActivity)?.run {
                            showAd(this, delegate)
                            visibility = VISIBLE
                        }
                    }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the detach cancel ends the coroutine instead
                        // of being reported as a failure through hide.
                        throw e
                    } catch (e: Exception) {
                        adsBannerViewListener?.hide()
                    }
                }
            } catch (e: Exception) {
                // Catches failures thrown before the coroutine is launched; errors inside it are
                // handled by its own catch.
                adsBannerViewListener?.hide()
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Every resume re-checks the switch through refresh, which does nothing until the
            // first ON_CREATE load has set isInitialized.
            refresh()
        }
    }

    /**
     * 隐藏banner广告容器
     */
    fun hideBanner() {
        // Posted so it runs after the current frame. It removes both layers as well, and they
        // return only if initFrameView is called again.
        post {
            removeAllViews()
            layoutParams.height = 0
            requestLayout()
        }

    }

    /**
     * 描述： 刷新
     */
    fun refresh() {
        // Refresh only re-checks the switch and hides the banner when it is off; it never reloads
        // an ad.
        if (!isInitialized) return
        val delegate = AdsUtils.adBannerDelegate
        if (delegate == null) {
            AdsUtils.loge("AdBannerView====>Banner代理为空， bannerView隐藏")
            adsBannerViewListener?.hide()
            hideBanner()
            visibility = GONE
            return
        }
        viewScope.launch launch@{
            try {
            if (!delegate.isSwitchAd()) {
                adsBannerViewListener?.hide()
                hideBanner()
                visibility = GONE
                return@launch
            }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                adsBannerViewListener?.hide()
            }
        }
    }

    /**
     * Unlike refresh, a closed switch returns quietly here, and a successful show does not change
     * visibility.
     */
    fun showAds(activity: ComponentActivity) {
        if (!isInitialized) return
        val delegate = AdsUtils.adBannerDelegate
        if (delegate == null) {
            AdsUtils.loge("AdBannerView====>Banner代理为空， bannerView隐藏")
            adsBannerViewListener?.hide()
            hideBanner()
            visibility = GONE
            return
        }
        viewScope.launch launch@{
            try {
            if (!delegate.isSwitchAd()) {
                return@launch
            }
            showAd(activity, delegate)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                adsBannerViewListener?.hide()
            }
        }
    }

    override fun onAdLoaded() {
        AdsUtils.loge("AdBannerView====>adBannerView--onAdLoaded")
    }

    override fun onAdLoadError(vararg error: Any) {
        AdsUtils.loge("AdBannerView====>adBannerView--onAdLoadError")
    }

    /**
     * The placeholder is hidden as soon as the ad reports it is shown. A one-shot layout listener
     * then copies the container's height onto this view and removes itself after its first call.
     */
    override fun onAdShow() {
        placeholderFrameLayer.visibility = GONE
        AdsUtils.loge("AdBannerView====>onAdShow--当前view宽度${adsFrameLayout.height}  ad高度${(adsFrameLayout.getChildAt(0))?.height}")
        adsFrameLayout.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                AdsUtils.loge("addOnGlobalLayoutListener-  ${height} 当前view高度${adsFrameLayout.height}  ad高度${(adsFrameLayout.getChildAt(0))?.height}")
                // Resizing only on mismatch avoids a needless requestLayout when the heights
                // already agree.
                if (height != adsFrameLayout.height) {
                    layoutParams.height = adsFrameLayout.height
                    requestLayout()
                }
                adsFrameLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
        adsBannerViewListener?.show()

    }

    override fun onAdClick() {
    }

    /**
     * With preloading on, the placeholder comes back and keeps the space; otherwise the whole view
     * stops taking layout space.
     */
    override fun onAdClosed() {
        AdsUtils.loge("AdBannerView====>-onAdClosed")
        adsBannerViewListener?.hide()
        if (isPreLoadPlaceholder) {
            placeholderFrameLayer.visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    /**
     * Supplies the switch, sizes, placeholders and the actual ad display for each tag; AdsUtils
     * holds the single instance that every banner uses.
     */
    interface AdBannerViewDelegate {
        fun getCodeSize(adTag: Int): Size?

        /**
         * 广告开关是否打开
         */
        suspend fun isSwitchAd(): Boolean

        /**
         * 显示广告
         * @param adTag 广告标签
         * @param activity 当前页面上下文
         * @param container 广告容器
         * @param listener Banner广告监听
         * @return 返回Banner尺寸
         */
        fun showBannerAd(
            adTag: Int,
            activity: ComponentActivity,
            container: FrameLayout,
            listener: AdsUtils.BannerAdsListener,
        ): Size? {
            // Forwards only AppCompatActivity hosts to the abstract overload; any other activity
            // returns null and shows nothing.
            return showBannerAd(adTag, activity as? AppCompatActivity ?: return null, container, listener)
        }

        fun showBannerAd(
            adTag: Int,
            activity: AppCompatActivity,
            container: FrameLayout,
            listener: AdsUtils.BannerAdsListener,
        ): Size?

        /**
         *  描述：是否默认显示占位图
         */
        fun isDefaultPreLoadPlaceholder(adTag: Int): Boolean = false

        /**
         * 描述： 占位图布局
         */
        @LayoutRes
        fun getPlaceholderLayoutRes(adTag: Int): Int = 0

        /**
         * 描述： 占位图布局
         */
        fun getPlaceholderView(adTag: Int): View? = null

        /**
         * 描述： 占位图绑定
         */
        fun bindPlaceholder(adTag: Int, placeholderView: View) {}
    }

    /**
     * banner广告监听类
     */
    interface AdBannerViewListener {
        /**
         * 开始加载广告
         */
        fun load()

        /**
         * 显示广告
         */
        fun show()

        /**
         * 隐藏广告
         */
        fun hide()

    }

    /**
     * The default bind does nothing; it is called for the current placeholder when the holder is
     * set and again for each new placeholder.
     */
    interface PlaceholderViewHolder {
        fun bind(placeholderView: View) {}
    }
}
