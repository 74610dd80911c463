package com.ralbenex.commonbase.ui.shimmer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

/**
 * A ConstraintLayout that draws a shimmer over its children while content is loading, as
 * ShimmerFrameLayout does for a FrameLayout.
 */
class ShimmerConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val shimmerDrawable = ShimmerDrawable().apply {
        setShimmer(Shimmer.AlphaHighlightBuilder().build())
        callback = this@ShimmerConstraintLayout
    }

    var isShimmerVisible = false
        private set

    init {
        setWillNotDraw(false)
    }

    fun showShimmer(startShimmer: Boolean) {
        isShimmerVisible = true
        if (startShimmer) {
            shimmerDrawable.startShimmer()
        }
        invalidate()
    }

    fun hideShimmer() {
        shimmerDrawable.stopShimmer()
        isShimmerVisible = false
        invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (isShimmerVisible) {
            shimmerDrawable.draw(canvas)
        }
    }

    override fun verifyDrawable(who: android.graphics.drawable.Drawable): Boolean {
        return super.verifyDrawable(who) || who === shimmerDrawable
    }

    override fun onDetachedFromWindow() {
        shimmerDrawable.stopShimmer()
        super.onDetachedFromWindow()
    }
}
