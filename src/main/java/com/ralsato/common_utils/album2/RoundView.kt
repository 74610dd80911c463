/*
 * Draws a round selection badge: when selected, a filled circle in color with number centered in
 * white; otherwise a white outlined circle. Setting color or number redraws the view.
 */
package com.ralsato.common_utils.album2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

class RoundView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {

    private val stroke = dpToPx(context, 3f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        strokeWidth = stroke
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        isAntiAlias = true
    }

    var color: Int = Color.parseColor("#3D73FF")
        set(value) {
            field = value
            invalidate()
        }

    var number: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the smaller side minus half the stroke keeps the outline inside the view, e.g. 40
        // by 30 with stroke 6 gives 15 − 3 = 12.
        val radius = width.coerceAtMost(height) / 2F - stroke / 2F
        val x = width / 2F
        val y = height / 2F
        if (isSelected) {
            paint.run {
                this.color = this@RoundView.color
                style = Paint.Style.FILL
                canvas.drawCircle(x, y, radius, this)
            }

            paint.run {
                this.color = Color.WHITE
                // The text size equals the radius, so the number scales with the badge.
                this.textSize = radius

                // ascent is negative, so subtracting half of descent plus ascent moves the
                // baseline down to center the glyphs vertically on y.
                val baseline: Float = y - (descent() + ascent()) / 2
                canvas.drawText(number.toString(), x, baseline, this)
            }

        } else {

            paint.run {
                // Style must be reset here because the selected branch leaves it as FILL.
                style = Paint.Style.STROKE
                this.color = Color.WHITE
                canvas.drawCircle(x, y, radius, this)
            }
        }

    }
}
