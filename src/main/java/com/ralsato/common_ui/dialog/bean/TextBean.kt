/*
 * Describes how one piece of text should look; every field defaults to null, and only gravity
 * cannot be reassigned after construction.
 */
package com.ralsato.common_ui.dialog.bean

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable

data class TextBean(
    var background : BackgroundDrawable? = null,
    @StringRes var textResId : Int? = null,
    var textString: CharSequence? = null,
    var textSize : Float? = null,
    @ColorInt var textColor : Int? = null,
    val gravity : Int? = null,
    var lineSpacingAdd : Float? = null,
    var lineSpacingMult : Float? = null,
    var isEnableFit : Boolean? = null
)
