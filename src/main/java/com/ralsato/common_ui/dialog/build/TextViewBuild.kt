/*
 * Collects optional text attributes for a TextView through chained setters, then applies them in
 * one pass. Each setter returns the same builder, and build() hands back the enclosing builder so
 * an outer chain can continue. Any field left null is skipped by bindView, so the view keeps its
 * own value for it. A TextBean can fill every field at once, and unBindView forwards only to the
 * background builder.
 */
package com.ralsato.common_ui.dialog.build

import android.util.TypedValue
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import com.ralsato.common_ui.autofit.AutoFitHelper
import com.ralsato.common_ui.dialog.base.BaseBuild
import com.ralsato.common_ui.dialog.bean.TextBean

/**
 * @Description TextView属性类
 */

open class TextViewBuild<T>(open val build: T) : BaseBuild<T>() {
    /**
     * Created on the first bind with fitting enabled, then reused on later binds, so it stays tied
     * to the TextView it was first made for.
     */
    private var autoFitHelper: AutoFitHelper? = null
    var isEnableFit: Boolean? = null
        private set
    var textColor: Int? = null
        private set
    var textSize: Float? = null
        private set
    var textString: CharSequence? = null
        private set

    @StringRes
    var textResId: Int? = null
        private set
    var gravity: Int? = null
        private set

    private var lineSpacingAddValue: Float? = null
    private var lineSpacingMultValue: Float? = null
    /**
     * Reads as 0f when unset, so if setTextBean supplies only one spacing value, the other reaches
     * the view as 0f.
     */
    val lineSpacingAdd: Float get() = lineSpacingAddValue ?: 0f
    val lineSpacingMult: Float get() = lineSpacingMultValue ?: 0f

    private var mBackground: BackgroundBuild<TextViewBuild<T>>? = null
    val background: BackgroundBuild<*>? get() = mBackground

    /**
     * Replaces any earlier background builder and returns the new one for chaining.
     */
    fun buildBackground() = BackgroundBuild(this).apply {
        mBackground = this
    }

    override fun build() = build

    fun setTextColor(@ColorInt textColor: Int?) = apply {
        this.textColor = textColor
    }

    fun setTextResId(@StringRes textResId: Int?) = apply {
        this.textResId = textResId
    }

    fun setTextString(textString: String?) = apply {
        this.textString = textString
    }

    fun setTextSize(textSize: Float?) = apply {
        this.textSize = textSize
    }

    fun setEnableFit(isEnableFit: Boolean?) = apply {
        this.isEnableFit = isEnableFit
    }

    fun setGravity(gravity: Int?) = apply {
        this.gravity = gravity
    }

    fun setLineSpacing(add: Float, mult: Float) = apply {
        this.lineSpacingAddValue = add
        this.lineSpacingMultValue = mult
    }

    fun setBackground(mBackground: BackgroundBuild<TextViewBuild<T>>?) = apply {
        this.mBackground = mBackground
    }

    /**
     * Overwrites every field with the bean's values, nulls included, so earlier setter calls are
     * lost; a background is made only when the bean carries one, and a null bean changes nothing.
     */
    fun setTextBean(textBean: TextBean?) = apply {
        textBean?.let { text ->
            this.isEnableFit = text.isEnableFit
            this.textColor = text.textColor
            this.textSize = text.textSize
            this.textString = text.textString
            this.textResId = text.textResId
            this.gravity = text.gravity
            this.lineSpacingAddValue = text.lineSpacingAdd
            this.lineSpacingMultValue = text.lineSpacingMult
            text.background?.let {
                buildBackground().setBackgroundDrawable(it)
            }
        }
    }

    internal fun bindView(textView: TextView) {
        // When both are set, the resource text goes in first and textString then replaces it.
        textResId?.let { textView.setText(it) }
        textString?.let { textView.text = it }
        // Size is in pixels, e.g. 42f gives 42 px on every screen density.
        textSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        textColor?.let { textView.setTextColor(it) }
        gravity?.let { textView.gravity = it }
        mBackground?.let { it.bindView(textView) }

        if (lineSpacingAddValue != null || lineSpacingMultValue != null) {
            textView.setLineSpacing(lineSpacingAdd, lineSpacingMult)
        }

        if (this.isEnableFit == true) {
            // Fitting works on one line, and maxLines stays 1 even after fitting is later switched
            // off.
            textView.maxLines = 1
            autoFitHelper = autoFitHelper
                ?: AutoFitHelper.create(textView).also { autoFitHelper = it }
            autoFitHelper?.isEnabled = true
        } else {
            autoFitHelper?.isEnabled = false
        }
    }

    internal fun unBindView() {
        mBackground?.unBindView()
    }
}
