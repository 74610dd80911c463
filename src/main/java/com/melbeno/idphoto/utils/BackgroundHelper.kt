/*
 * Keeps one BackgroundDrawable for a host view and stores shadow and stroke settings apart from
 * whether each is enabled. The constructor reads the starting fill, corner, shadow and stroke
 * values from XML attributes. The host then calls onSizeChanged, which sizes the drawable and
 * installs it through OnBackgroundHelperListener. Setters always store new values but push them to
 * the drawable only while that feature is on, so values set while it is off take effect once it is
 * enabled.
 */
package com.melbeno.idphoto.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.annotation.ColorInt

import com.melbeno.idphoto.R
import com.ralsato.common_ui.dialog.drawable.BackgroundDrawable

/**
 * Helper that manages a [BackgroundDrawable] with optional shadow and stroke.
 *
 * @property backgroundDrawable [BackgroundDrawable]
 * @property isShadowEnabled [Boolean]
 * @property isStrokeEnabled [Boolean]
 */
class BackgroundHelper @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) {

    /**
     * Created on first use; every later change edits this same instance.
     */
    val backgroundDrawable by lazy { BackgroundDrawable() }

    /**
     * Shadow color.
     */
    @ColorInt
    private var shadowColor: Int = 0

    /**
     * Shadow radius.
     */
    private var shadowRadius: Float = 0F

    /**
     * Shadow dx.
     */
    private var shadowDx: Float = 0F

    /**
     * Shadow dy.
     */
    private var shadowDy: Float = 0F

    /**
     * Whether shadow enabled to use.
     */
    var isShadowEnabled = false
        set(value) {
            // Only a real change touches the drawable: turning on applies the stored radius,
            // offsets and color, and turning off clears the shadow layer.
            if (value != field) {
                field = value
                if (value) {
                    backgroundDrawable.mutate().setSolidShadowLayer(
                        shadowRadius, shadowDx, shadowDy, shadowColor
                    )
                } else {
                    clearSolidShadowLayer()
                }
            }
        }

    /**
     * Stroke color.
     */
    @ColorInt
    private var strokeColor: Int = 0

    /**
     * Stroke width.
     */
    private var strokeWidth: Float = 0F

    /**
     * Whether stroke enabled to use.
     */
    var isStrokeEnabled: Boolean = false
        set(value) {
            // Disabling keeps the drawable's stroke color but sets its width to 0, hiding the
            // stroke while strokeWidth still holds the value for re-enabling.
            if (value != field) {
                field = value
                if (value) {
                    backgroundDrawable.mutate().strokeColor.set(strokeColor)
                }
                backgroundDrawable.mutate().strokeWidth = if (value) strokeWidth else 0F
            }
        }

    var onBackgroundHelperListener: OnBackgroundHelperListener? = null

    init {
        if (set != null) {
            val tArray = context.obtainStyledAttributes(set, R.styleable.BackgroundHelper)
            // Attribute 0 is the fill color, transparent when missing, and attribute 1 the corner
            // radius, 0 when missing.
            backgroundDrawable.solidColor.set(
                tArray.getColor(
                    0,
                    Color.TRANSPARENT
                )
            )
            backgroundDrawable.cornerRadius =
                tArray.getDimension(1, 0F)

            shadowColor = tArray.getColor(2, shadowColor)
            // The default is the current radius, 0. Offsets and the enable flag are read only for
            // a non-transparent color with a positive radius; the flag defaults to true, so such a
            // shadow is on unless the XML turns it off.
            shadowRadius.also {
                shadowRadius = tArray.getDimension(6, it)

                if (shadowColor != Color.TRANSPARENT && shadowRadius > 0F) {
                    shadowDx = tArray.getDimension(
                        4, shadowDx
                    )
                    shadowDy = tArray.getDimension(
                        3, shadowDy
                    )

                    isShadowEnabled = tArray.getBoolean(
                        5, true
                    )
                }
            }

            strokeColor = tArray.getColor(7, strokeColor)
            strokeWidth = tArray.getDimension(9, strokeWidth)
            // Same rule for the stroke; the color goes onto the drawable directly, so it is
            // already in place if attribute 8 disables the stroke and it is enabled later.
            if (strokeColor != Color.TRANSPARENT && strokeWidth > 0F) {
                backgroundDrawable.strokeColor.set(strokeColor)
                isStrokeEnabled = tArray.getBoolean(
                    8, true
                )
            }

            tArray.recycle()
        }
    }

    private val background: Drawable?
        get() = onBackgroundHelperListener?.onGetBackground()

    private fun setBackground(drawable: Drawable?) {
        onBackgroundHelperListener?.onSetBackground(drawable)
    }

    fun onSizeChanged(w: Int, h: Int) {
        backgroundDrawable.setBounds(0, 0, w, h)

        // Skips the install when the host already shows this drawable; with no listener,
        // background is null and setBackground does nothing, so the listener must be set before
        // the first size change.
        if (background != backgroundDrawable) {
            setBackground(backgroundDrawable)
        }
    }

    fun setCornerColor(@ColorInt colorInt: Int) {
        backgroundDrawable.mutate().solidColor.set(colorInt)
    }

    /**
     * Values are kept even while the shadow is off, so a later isShadowEnabled = true applies
     * them.
     */
    fun setSolidShadowLayer(radius: Float, dx: Float, dy: Float, @ColorInt color: Int) {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color

        if (isShadowEnabled) {
            backgroundDrawable.mutate().setSolidShadowLayer(radius, dx, dy, color)
        }
    }

    fun setStrokeColor(@ColorInt colorInt: Int) {
        strokeColor = colorInt
        if (isStrokeEnabled) {
            backgroundDrawable.mutate().strokeColor.set(colorInt)
        }
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        if (isStrokeEnabled) {
            backgroundDrawable.mutate().strokeWidth = width
        }
    }

    private fun clearSolidShadowLayer() {
        backgroundDrawable.mutate().clearSolidShadowLayer()
    }

    fun setCornerRadius(radius: Float) {
        backgroundDrawable.mutate().cornerRadius = radius
    }

    interface OnBackgroundHelperListener {

        fun onGetBackground(): Drawable?
        fun onSetBackground(drawable: Drawable?)
    }
}
