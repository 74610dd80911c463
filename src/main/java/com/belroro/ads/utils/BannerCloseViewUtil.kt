/*
 * Adds an optional top divider and custom close button to a banner ad container, as
 * ADSBannerConfigBean directs. The constructor creates the button image, sizes it from the
 * configured dp size and wires the click callback. addCloseBtnToContainer then adds the views to
 * the FrameLayout and pushes the banner view down by a top margin. That margin can be derived from
 * the button's layout params, so they are filled in first.
 */
package com.belroro.ads.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.belroro.ads.ADSBannerConfigBean
import com.belroro.ads.AdsUtils
import com.belroro.ads.R

class BannerCloseViewUtil (activity: Activity, bannerConfig: ADSBannerConfigBean, onClickListener:()->Unit){
    var bannerConfig: ADSBannerConfigBean
    /**
     * Created once and reused, so it can sit in only one container; adding it again while it still
     * has a parent throws.
     */
    var customCloseView: ImageView
    var customCloseLayoutParams: FrameLayout.LayoutParams

    init {
        this.bannerConfig = bannerConfig
        customCloseView = ImageView(activity).apply {
            setImageResource(R.drawable.ads_ic_banner_close)
        }
        val btnWidth = DisplayUtils.dp2px(activity, bannerConfig.customCloseBtnSizeDP.width)
        val btnHeight = DisplayUtils.dp2px(activity, bannerConfig.customCloseBtnSizeDP.height)
        customCloseLayoutParams = FrameLayout.LayoutParams(
            btnWidth,
            btnHeight
        )
        AdsUtils.loge("广告位：BannerCloseUtil：关闭按钮大小： "  + btnWidth + "*" +  btnHeight)
        customCloseView.setOnClickListener {
            onClickListener.invoke()
        }
    }

    fun setClickListener(onClickListener: () -> Unit) {
        customCloseView.setOnClickListener {
            onClickListener()
        }
    }

    /**
     * 按配置向容器添加顶部分割线和自定义关闭按钮，并设置广告View的上边距
     */
    fun addCloseBtnToContainer(
        activity: Activity,
        mExpressContainer: FrameLayout,
        bannerView: View
    ) {
        val finalBannerConfig = bannerConfig
        if (finalBannerConfig.showContainerAddTopDivider) {
            // Added before the close button, so the button is drawn above the divider where they
            // overlap.
            addTopDivider(
                mExpressContainer,
                activity,
                finalBannerConfig.containerAddTopDividerColor
            )
        }
        if (finalBannerConfig.isEnableCustomCloseBtn) {
            // These margins go into the same params object the top-margin calculation below reads,
            // so this block must run first.
            customCloseLayoutParams.setMargins(
                UIUtils.dp2px(
                    activity,
                    finalBannerConfig.customCloseBtnLeftMarginSize
                ),
                UIUtils.dp2px(
                    activity, finalBannerConfig.customCloseBtnTopMarginSize
                ),
                UIUtils.dp2px(
                    activity, finalBannerConfig.customCloseBtnRightMarginSize
                ),
                UIUtils.dp2px(
                    activity, finalBannerConfig.customCloseBtnBottomMarginSize
                )
            )
            customCloseLayoutParams.gravity = finalBannerConfig.customCloseBtnGravity
            mExpressContainer.addView(customCloseView, customCloseLayoutParams)
        }

        // Example: a 60px button with a 10px top and 0px bottom margin gives 70px; otherwise the
        // raw pixel value adsViewMarginTopPX is used when positive, else no margin.
        val mAdViewMarginTop =
            if (finalBannerConfig.adsViewMarginTopWithCustomCloseBtnHeight && finalBannerConfig.isEnableCustomCloseBtn) {
                customCloseLayoutParams.run {
                    height + topMargin + bottomMargin
                }
            } else if (finalBannerConfig.adsViewMarginTopPX > 0) {
                finalBannerConfig.adsViewMarginTopPX
            } else {
                0
            }

        if (mAdViewMarginTop > 0) {
            (bannerView.layoutParams as FrameLayout.LayoutParams).apply {
                setMargins(0, mAdViewMarginTop, 0, 0)
            }
        }
    }

    /**
     * 在容器顶部添加高度为1dp的分割线
     */
    private fun addTopDivider(expressContainer: FrameLayout?, context: Activity, color: Int) {
        val topDivider = View(context)
        topDivider.setBackgroundColor(color)
        // Converted from 1dp so the line keeps its thickness across densities; a null container
        // gets nothing added.
        val dividerHeight: Int = DisplayUtils.dp2px(context, 1f)
        val dividerParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
        dividerParams.gravity = Gravity.TOP
        expressContainer?.addView(topDivider, dividerParams)
    }
}
