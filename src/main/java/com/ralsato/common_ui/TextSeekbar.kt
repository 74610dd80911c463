package com.ralsato.common_ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ralsato.common_ui.seekbar.IndicatorSeekBar

/**
 * A labelled seek bar: a title on the left of an [IndicatorSeekBar].
 */
class TextSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    val titleView = TextView(context)
    val seekBar = IndicatorSeekBar(context, attrs)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
