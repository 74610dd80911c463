package com.ralsato.common_utils.album2

import android.content.Context
import android.util.TypedValue

/**
 * dp to pixels, unrounded, for drawing sizes such as stroke widths.
 */
internal fun dpToPx(context: Context, dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
