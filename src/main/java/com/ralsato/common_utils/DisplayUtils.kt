package com.ralsato.common_utils

import android.content.Context

/**
 * dp / sp / px conversions by the display metrics, rounded to the nearest pixel.
 */
object DisplayUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(context: Context, px: Float): Int =
        (px / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    @JvmStatic
    fun px2sp(context: Context, px: Float): Int =
        (px / context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}
