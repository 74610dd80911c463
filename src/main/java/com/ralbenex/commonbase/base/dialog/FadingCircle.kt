/*
 * Indeterminate spinner drawable made of eight dots, which the CircleLayoutContainer parent places
 * around a circle. Each dot repeats the same 800 ms alpha animation, started 100 ms later than the
 * one before, so a bright dot travels around the ring. onBoundsChange gives every dot the same
 * rectangle at the top centre, sized from the drawable width.
 */
package com.ralbenex.commonbase.base.dialog

import android.animation.ValueAnimator
import android.graphics.Rect
import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder
import com.github.ybq.android.spinkit.sprite.CircleLayoutContainer
import com.github.ybq.android.spinkit.sprite.Sprite
import kotlin.math.PI

internal class FadingCircle : CircleLayoutContainer() {
    override fun onCreateChild(): Array<Sprite> {
        val dots = Array<Sprite>(8) {
            Dot().apply {
                animationDelay = 100 * it
            }
        }
        return dots
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val count = childCount
        // For a 360 px wide bound with 8 dots, PI*360/3.6/8 is about 39. That gives a half-width
        // of 31, so each dot spans the centre ±31 across and top-19 to top+117 down.
        val width = (PI * bounds.width() / 3.6f / count).toInt()
        val boundsChildWidth = width * 4 / 5
        val left = bounds.centerX() - boundsChildWidth
        val right = bounds.centerX() + boundsChildWidth

        for (i in 0 until count) {
            val dot = getChildAt(i)
            dot.setDrawBounds(left, bounds.top - width / 2, right, bounds.top + width * 3)
        }
    }

    private inner class Dot : RoundSprite() {
        init {
            alpha = 255
        }

        override fun onCreateAnimation(): ValueAnimator {
            // Alpha holds at 125 until 39%, jumps to 255 at 40%, then fades back to 125 by the end
            // of the cycle.
            val fractions = floatArrayOf(0f, 0.39f, 0.4f, 1f)
            return SpriteAnimatorBuilder(this).alpha(fractions, 125, 125, 255, 125).duration(800L)
                .easeInOut(*fractions).build()
        }
    }
}
