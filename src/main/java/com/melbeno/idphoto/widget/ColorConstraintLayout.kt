/*
 * A ConstraintLayout that forwards its background, corner, stroke and shadow settings to a
 * BackgroundHelper and can animate its own scale. One lazily created ValueAnimator serves both
 * startAnimation, which goes from 1 to animatorScale, and startResumeAnimation, which goes back.
 * Each call sets the endpoints in two fields that onAnimationUpdate reads on every frame. The
 * scale and duration can come from XML attributes.
 */
package com.melbeno.idphoto.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.BackgroundHelper

class ColorConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener,
    BackgroundHelper.OnBackgroundHelperListener {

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

    val backgroundHelper = BackgroundHelper(context, attrs, defStyleAttr).apply {
        onBackgroundHelperListener = this@ColorConstraintLayout
    }

    /**
     * Only positive durations reach the animator; zero or negative keeps whatever duration it
     * already has. A changed positive value also creates the lazy animator if it does not exist
     * yet.
     */
    var animatorDuration: Long = 0
        set(value) {
            if (value != field) {
                field = value
                if (value > 0) {
                    valuesAnimator.duration = value
                }
            }
        }

    private var animatorStartScale = 1F
    private var animatorEndScale = 1F
    /**
     * This is the target scale for startAnimation; a value of 1 makes both animations return
     * without running.
     */
    var animatorScale = 1F

    private val valuesAnimator by lazy {
        // The 0 to 100 values are never read; onAnimationUpdate uses only animatedFraction.
        return@lazy ValueAnimator.ofFloat(0f, 100f).apply {
            if (animatorDuration != 0L) {
                duration = animatorDuration
            }
            addUpdateListener (this@ColorConstraintLayout)
        }
    }

    init {

        clipChildren = false

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ColorConstraintLayout).apply {
                // The default is animatorStartScale, still 1 at this point, so a missing attribute
                // leaves the animations disabled.
                animatorScale = getFloat(R.styleable.ColorConstraintLayout_animatorScale, animatorStartScale)
                animatorDuration = getInt(R.styleable.ColorConstraintLayout_animatorDuration, 0).toLong()
                recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundHelper.onSizeChanged(w, h)
    }

    /**
     * A ColorDrawable becomes a corner color, the helper's backgroundDrawable is installed, and
     * any other drawable is ignored.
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

    fun startAnimation() {
        // Cancelling first lets the animation restart from its fixed start. A run cancelled midway
        // leaves the scale where it stopped until the next frame sets it from 1 again.
        if (valuesAnimator.isRunning) {
            valuesAnimator.cancel()
        }

        animatorStartScale = 1.0F
        animatorEndScale = animatorScale

        if (1.0F == animatorEndScale) {
            return
        }

        valuesAnimator.start()
    }

    /**
     * This is the reverse of startAnimation, going from animatorScale back to 1. It is skipped
     * when animatorScale is already 1.
     */
    fun startResumeAnimation() {
        if (valuesAnimator.isRunning) {
            valuesAnimator.cancel()
        }

        animatorStartScale = animatorScale
        animatorEndScale = 1.0F

        if (animatorStartScale == animatorEndScale) {
            return
        }

        valuesAnimator.start()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // This is a linear blend of the two endpoints. With animatorScale 0.9 in startAnimation, a
        // fraction of 0.5 gives 1 + (0.9 - 1) * 0.5 = 0.95. scaleY copies scaleX so the scale
        // stays uniform.
        scaleX = animatorStartScale + (animatorEndScale - animatorStartScale) * valuesAnimator.animatedFraction
        scaleY = scaleX
    }

    override fun onGetBackground(): Drawable? {
        return background
    }

    /**
     * Calls super so the helper's drawable is not sent back through the filtering setBackground
     * override.
     */
    override fun onSetBackground(background: Drawable?) {
        super.setBackground(background)
    }
}
