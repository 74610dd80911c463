package com.ralsato.common_ui.autofit

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text shrinks to fit its width while fitting is on ([setEnableFit]).
 */
open class AutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val helper: AutoFitHelper = AutoFitHelper.create(this)

    fun setEnableFit(enableFit: Boolean) {
        helper.isEnabled = enableFit
    }

    fun isEnableFit(): Boolean = helper.isEnabled

    /** Smallest size in px that fitting may shrink the text to. */
    fun setMinTextSize(minTextSize: Int) {
        helper.minTextSize = minTextSize.toFloat()
        if (helper.isEnabled) helper.autofit()
    }

    /** With [isHtml], the text is read as HTML (e.g. `<font color>` tags). */
    open fun setText(text: CharSequence?, isHtml: Boolean) {
        if (isHtml && text != null) {
            setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY))
        } else {
            setText(text)
        }
    }
}
