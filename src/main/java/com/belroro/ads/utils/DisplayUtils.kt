package com.belroro.ads.utils

import android.content.Context

/**
 * dp/px conversions with the context's display density, rounded to the nearest pixel.
 */
object DisplayUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int {
        return dp2px(context, dp.toFloat())
    }

    @JvmStatic
    fun px2dp(context: Context, px: Int): Float {
        return px / context.resources.displayMetrics.density
    }
}
