package com.ralsato.common_ui.autofit

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Shrinks a TextView's text size, down to [minTextSize], until its text fits the view's width on
 * its lines; grows it back up to the size the view had when the helper was made.
 */
class AutoFitHelper private constructor(private val textView: TextView) {

    companion object {
        @JvmStatic
        fun create(textView: TextView): AutoFitHelper = AutoFitHelper(textView)
    }

    /** Largest text size in px: the size the view had. */
    var maxTextSize: Float = textView.textSize

    /** Smallest text size in px (8sp unless set). */
    var minTextSize: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 8f, textView.resources.displayMetrics
    )

    var isEnabled = false
        set(value) {
            if (field == value) return
            field = value
            if (value) {
                textView.addTextChangedListener(watcher)
                textView.addOnLayoutChangeListener(layoutListener)
                autofit()
            } else {
                textView.removeTextChangedListener(watcher)
                textView.removeOnLayoutChangeListener(layoutListener)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
            }
        }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = autofit()
    }

    private val layoutListener = View.OnLayoutChangeListener { _, l, _, r, _, oldL, _, oldR, _ ->
        if (r - l != oldR - oldL) autofit()
    }

    /** Fits the current text to the current width. */
    fun autofit() {
        val width = textView.width - textView.paddingLeft - textView.paddingRight
        val text = textView.text
        if (width <= 0 || text.isNullOrEmpty()) return
        val lines = textView.maxLines.coerceIn(1, 100)
        val paint = android.text.TextPaint(textView.paint)
        var size = maxTextSize
        while (size > minTextSize) {
            paint.textSize = size
            if (paint.measureText(text, 0, text.length) <= width.toFloat() * lines) break
            size -= 1f
        }
        size = size.coerceAtLeast(minTextSize)
        if (size != textView.textSize) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
