package com.ralsato.common_ui

import android.content.Context
import android.util.AttributeSet
import com.ralsato.common_ui.autofit.AutoFitTextView

/**
 * The share dialog's target buttons: a text view with its icon on top, whose label shrinks to fit.
 */
class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AutoFitTextView(context, attrs) {
    init {
        setEnableFit(true)
    }
}
