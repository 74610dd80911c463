/*
 * A spin-kit shape sprite that draws its bounds as a rounded rectangle with a corner radius of
 * half the shorter side. For example, 40×20 bounds give radius 10, which draws a pill, and a
 * square draws a circle.
 */
package com.ralbenex.commonbase.base.dialog

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import com.github.ybq.android.spinkit.sprite.ShapeSprite

open class RoundSprite : ShapeSprite() {
    override fun drawShape(canvas: Canvas, paint: Paint) {
        drawBounds?.let {
            val radius: Float = Math.min(drawBounds.width(), drawBounds.height()) / 2f
            canvas.drawRoundRect(
                drawBounds.left.toFloat(), drawBounds.top.toFloat(),
                drawBounds.right.toFloat(), drawBounds.bottom.toFloat(),
                radius, radius, paint
            )
        }
    }

    /**
     * Null means the sprite has no animation of its own.
     */
    override fun onCreateAnimation(): ValueAnimator? {
        return null
    }
}
