/*
 * An image view that pads its background drawable so the background covers only the area of an
 * image scaled to fit inside the view. The padding is recomputed when the image is replaced or the
 * view is resized. Any exception while padding is ignored, so the image is still set.
 */
package com.melbeno.idphoto.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

class MeasureCardImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CardImageView(context, attrs, defStyle) {

    override fun setImageDrawable(drawable: Drawable?) {
        try {
            // Uses the parameter because the view's own drawable is not replaced until super runs.
            initBackgroundPadding(drawable)
        } catch (e: Exception) {

        }
        super.setImageDrawable(drawable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        try {
            initBackgroundPadding(drawable)
        } catch (e: Exception) {

        }

    }


    private fun initBackgroundPadding(drawable: Drawable?) {

        // With no image or no intrinsic size the padding is left as it was.
        if (drawable == null) {
            return
        }
        val srcWidth = drawable.intrinsicWidth
        val srcHeight = drawable.intrinsicHeight
        if (srcWidth <= 0 || srcHeight <= 0) {
            return
        }
        val widthRatio = width / srcWidth.toFloat()
        val heightRatio = height / srcHeight.toFloat()
        // The smaller ratio makes the whole image fit; e.g. a 400x300 view with a 200x200 image
        // gives ratios 2 and 1.5, scale 1.5 and a 300x300 image, so left and right padding are 50
        // and top and bottom are 0.
        val minimum = Math.min(widthRatio, heightRatio)
        val dstWidth = (srcWidth * minimum).toInt()
        val dstHeight = (srcHeight * minimum).toInt()
        var left = 0
        var right = 0
        var bottom = 0
        var top = 0
        //判断水平方向需不需要留白
        if (dstWidth != width) {
            left = (width - dstWidth) / 2
            right = left

        }
        //判断垂直方向需不需要留白
        if (dstHeight != height) {
            top = (height - dstHeight) / 2
            bottom = top
        }
        backgroundHelper.backgroundDrawable.setPadding(left, top, right, bottom)
    }

}
