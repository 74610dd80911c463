package com.ralsato.common_ui.imageSeparation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.ralsato.common_ui.utils.LinearGradientBean

/**
 * The background of a split-type item: a rounded rectangle filled with one colour or a
 * top-to-bottom gradient.
 */
class GradientBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), LinearGradientBean.OnLinearGradientChangeListener {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val gradient = LinearGradientBean().apply { onLinearGradientChangeListener = this@GradientBackgroundView }
    var radius = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setColors(@ColorInt startColor: Int, @ColorInt endColor: Int) = gradient.set(startColor, endColor)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradient.set(0f, 0f, 0f, h.toFloat(), false)
    }

    override fun onDraw(canvas: Canvas) {
        gradient.bindPaint(paint)
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
    }

    override fun onChange(bean: LinearGradientBean) = invalidate()
}
