package com.belroro.ads.utils

import android.content.Context

object UIUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return DisplayUtils.dp2px(context, dp)
    }

    /**
     * The display width in dp, e.g. 1080 px at density 3 gives 360 dp.
     */
    @JvmStatic
    fun getScreenWidthDp(context: Context): Float {
        return DisplayUtils.px2dp(context, context.resources.displayMetrics.widthPixels)
    }
}
