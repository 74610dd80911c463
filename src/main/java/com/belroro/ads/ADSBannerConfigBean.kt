/*
 * Holds the settings for one banner ad: the constructor takes the ad code id and a size constant,
 * and the body adds mutable layout defaults for the container, close button, top divider and
 * margins. Only codeId and bannerSize are constructor properties, so the generated equals,
 * hashCode, toString and copy ignore every body property. Two instances that differ only in, say,
 * colour compare equal, and copy resets the layout fields to their defaults. The nested BannerSize
 * annotation lists the allowed size constants.
 */
package com.belroro.ads

import android.graphics.Color
import android.util.Size
import android.view.Gravity
import androidx.annotation.IntDef

/*
 *
 * 介绍：banner 的一些配置
 *
 * */
data class ADSBannerConfigBean( var codeId: String, var bannerSize: Int) {
    /**
     * 广告容器顶部距离顶部的高度
     */
    var adsViewMarginTopPX: Int = 0
    /**
     * 期望广告容器布局的页面预留给广告宽高
     */
    var bannerExpressViewAcceptedSizeDPHeight: Float = 0F
    /**
     * Paired with the height above; both default to 0F until a caller sets them.
     */
    var bannerExpressViewAcceptedSizeDPWidth: Float = 0F

    /**
     * 广告容器的背景色
     */
    var containerBackgroundColor: Int = Color.WHITE
    /**
     * 是否启用自定义关闭按钮
     */
    var isEnableCustomCloseBtn = true
    /**
     * 自定义关闭按钮的 gravity
     */
    var customCloseBtnGravity: Int = Gravity.END
    /**
     * 关闭按钮的宽高
     */
    var customCloseBtnSizeDP: Size = Size(25,25)
    /**
     * 关闭按钮四周的边距
     */
    var customCloseBtnTopMarginSize: Float = 5F
    /**
     * These four margins default to 5F each.
     */
    var customCloseBtnLeftMarginSize: Float = 5F
    var customCloseBtnRightMarginSize: Float = 5F
    var customCloseBtnBottomMarginSize: Float = 5F

    /**
     *  自定义广告容器的顶部 divider 显示相关
     */
    var showContainerAddTopDivider = true
    /**
     * Parsed from the hex string once per instance, when the object is constructed.
     */
    var containerAddTopDividerColor: Int = Color.parseColor("#D0D0D0")

    /**
     * 是否将关闭按钮高度（customCloseBtnSizeDP.height）加到广告视图顶部的边距上
     */
    var adsViewMarginTopWithCustomCloseBtnHeight: Boolean = true

    /**
     * 广告尺寸
     */
    @IntDef(
        BannerSize.TT_600_90,
        BannerSize.TT_600_150,
        BannerSize.TT_600_260,
        BannerSize.TT_600_300,
        BannerSize.TT_600_400,
        BannerSize.TT_640_100,
        BannerSize.TT_690_388,
        BannerSize.TT_600_500,
        BannerSize.HW_BANNER_SIZE_360_57,
        BannerSize.HW_BANNER_SIZE_360_144,
        BannerSize.HW_BANNER_SIZE_320_50,
        BannerSize.HW_BANNER_SIZE_DYNAMIC,
        BannerSize.HW_BANNER_SIZE_INVALID,
        BannerSize.HW_BANNER_SIZE_320_100,
        BannerSize.HW_BANNER_SIZE_468_60,
        BannerSize.HW_BANNER_SIZE_728_90,
        BannerSize.HW_BANNER_SIZE_300_250,
        BannerSize.HW_BANNER_SIZE_160_600,
        BannerSize.HW_BANNER_SIZE_SMART,
        BannerSize.GOOGLE_BANNER,
        BannerSize.GOOGLE_FULL_BANNER,
        BannerSize.GOOGLE_LARGE_BANNER,
        BannerSize.GOOGLE_LEADERBOARD,
        BannerSize.GOOGLE_MEDIUM_RECTANGLE,
        BannerSize.GOOGLE_WIDE_SKYSCRAPER,
        BannerSize.GOOGLE_SMART_BANNER
    )
    /**
     * SOURCE retention keeps the annotation out of compiled code, so only lint can check it. The
     * constructor's bannerSize is a plain Int with no annotation, so nothing here ties it to this
     * set.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BannerSize {
        /**
         * Companion const vals are compile-time constants, which IntDef needs as arguments.
         */
        companion object {
            /**
             * The values 0 to 25 are each used exactly once across all groups, but they are not
             * assigned in declaration order.
             */
            const val TT_600_90 = 0
            const val TT_600_150 = 1
            const val TT_600_260 = 2
            const val TT_600_300 = 3
            const val TT_600_400 = 4
            const val TT_640_100 = 5
            const val TT_690_388 = 6
            const val TT_600_500 = 7


             //华为
             const val HW_BANNER_SIZE_360_57 = 8 //宽 360 高 57


             const val HW_BANNER_SIZE_360_144 = 9 //宽 360 高 144


             const val HW_BANNER_SIZE_320_50 = 10 //宽 320 高 50


             const val HW_BANNER_SIZE_DYNAMIC = 11 //动态自适应尺寸


             /**
              * Takes 13 even though 12 is declared further down.
              */
             const val HW_BANNER_SIZE_INVALID = 13 //无效的广告尺寸


             const val HW_BANNER_SIZE_320_100 = 14 //宽 320 高 100


             /**
              * Value 12 belongs to this size, not to the invalid entry above.
              */
             const val HW_BANNER_SIZE_468_60 = 12 //宽 468 高 60


             const val HW_BANNER_SIZE_728_90 = 15 //宽 728 高 90


             const val HW_BANNER_SIZE_300_250 = 16 //宽 300 高 250


             /**
              * Value 18 is declared before SMART, which takes 17.
              */
             const val HW_BANNER_SIZE_160_600 = 18 //宽 160 高 600


             const val HW_BANNER_SIZE_SMART = 17 //智能横幅尺寸

             //谷歌
             const val GOOGLE_BANNER = 19 //宽 320 高 50
             const val GOOGLE_FULL_BANNER = 20 //宽 468 高 60
             const val GOOGLE_LARGE_BANNER = 21 //宽 320 高 100
             const val GOOGLE_LEADERBOARD = 22 //宽 728 高 90
             const val GOOGLE_MEDIUM_RECTANGLE = 23 //宽 300 高 250
             const val GOOGLE_WIDE_SKYSCRAPER = 24 //宽 160 高 600
             const val GOOGLE_SMART_BANNER = 25 //自适应
        }
    }

}
