package com.ralsato.common_ui.seekbar

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt

/**
 * The seek bar's thumb: a ring of [ringWidth] px in [color] whose outer edge has [radius] px,
 * centred on ([cx], [cy]).
 */
class CircleRing(
    private val cx: Int,
    private val cy: Int,
    private val radius: Int,
    private val ringWidth: Int,
    @ColorInt private val color: Int
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /** Draws the ring; a non-zero [fillColor] also fills its inside. */
    fun drawCircleRing(canvas: Canvas, @ColorInt fillColor: Int) {
        val middle = radius - ringWidth / 2f
        if (fillColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = fillColor
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), middle, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth.toFloat()
        paint.color = color
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), middle, paint)
    }
}
