/*
 * An image view whose background styling is delegated to a BackgroundHelper. The shadow and stroke
 * flags and the corner color, shadow-layer, stroke and corner-radius setters all forward to the
 * helper, and size changes are passed on to it. The helper reads and replaces the view's
 * background through the listener callbacks at the end.
 */
package com.melbeno.idphoto.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.melbeno.idphoto.utils.BackgroundHelper

open class CardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatImageView(context, attrs, defStyleAttr), BackgroundHelper.OnBackgroundHelperListener {

    var isShadowEnabled: Boolean
        get() = backgroundHelper.isShadowEnabled
        set(value) {
            backgroundHelper.isShadowEnabled = value
        }

    var isStrokeEnabled: Boolean
        get() = backgroundHelper.isStrokeEnabled
        set(value) : Unit {
            backgroundHelper.isStrokeEnabled = value
        }

    /**
     * The helper is built from the same attrs and style as the view and registers this view as its
     * listener, which is how onGetBackground and onSetBackground are reached.
     */
    val backgroundHelper = BackgroundHelper(context, attrs, defStyleAttr).apply {
        onBackgroundHelperListener = this@CardImageView
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundHelper.onSizeChanged(w, h)
    }

    /**
     * Only two cases are acted on: a ColorDrawable is turned into a corner color, and the helper's
     * own backgroundDrawable is installed. Any other drawable is ignored.
     */
    override fun setBackground(background: Drawable?) {
        when(background) {
            is ColorDrawable -> setBackgroundColor(background.color)
            backgroundHelper.backgroundDrawable -> super.setBackground(background)
        }
    }

    override fun setBackgroundColor(color: Int) {
        backgroundHelper.setCornerColor(color)
    }

    fun setSolidShadowLayer(radius: Float, dx: Float, dy: Float, @ColorInt color: Int) {
        backgroundHelper.setSolidShadowLayer(radius, dx, dy, color)
    }

    fun setStrokeColor(@ColorInt color: Int) {
        backgroundHelper.setStrokeColor(color)
    }

    fun setStrokeWidth(width: Float) {
        backgroundHelper.setStrokeWidth(width)
    }

    fun setCornerRadius(radius: Float) {
        backgroundHelper.setCornerRadius(radius)
    }

    override fun onGetBackground(): Drawable? {
        return background
    }

    /**
     * Calls super directly so the helper's drawable skips the filtering in the setBackground
     * override above.
     */
    override fun onSetBackground(background: Drawable?) {
        super.setBackground(background)
    }
}
