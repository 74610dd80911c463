package com.ralsato.common_utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * 可点击的文字: a link span drawn in [color] without underline; a tap goes to [listener] (none
 * when it is null).
 */
class Clickable(@ColorInt private val color: Int, private val listener: View.OnClickListener?) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        listener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
