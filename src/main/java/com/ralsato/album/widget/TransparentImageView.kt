/*
 * Shows images but replaces a fully transparent ColorDrawable with a chessboard pattern, so a
 * transparent choice stays visible. setImageDrawable does the swap. TransparentDrawable paints its
 * bounds with the chessboard paint held by its constant state.
 */
package com.ralsato.album.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ralsato.common_ui.utils.UIUtil

class TransparentImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Built on the first transparent drawable and reused afterwards, so every swap in this view
     * shares one instance, with its alpha and colour filter.
     */
    private val mTransparentDrawable by lazy { TransparentDrawable() }

    // A fully transparent color is shown as a chessboard pattern instead
    override fun setImageDrawable(drawable: Drawable?) {
        // Only a colour of exactly 0 is swapped. A colour with zero alpha but nonzero RGB, such as
        // 0x00FF0000, passes through unchanged.
        if (drawable is ColorDrawable && drawable.color == 0) {
            super.setImageDrawable(mTransparentDrawable)
        } else {
            super.setImageDrawable(drawable)
        }
    }

    class TransparentDrawable : Drawable() {
        private val state = TransparentState()
        override fun draw(canvas: Canvas) {
            canvas.drawRect(bounds, state.paint)
        }

        override fun getConstantState(): ConstantState? = state

        override fun setAlpha(alpha: Int) {
            state.paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            state.paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        inner class TransparentState : ConstantState() {
            val paint = UIUtil.createChessBoardPaint()

            /**
             * Returns this same drawable rather than a copy, so anything obtained from the state
             * shares the paint's alpha and colour filter.
             */
            override fun newDrawable(): Drawable {
                return this@TransparentDrawable
            }

            override fun getChangingConfigurations(): Int = 0
        }
    }
}
