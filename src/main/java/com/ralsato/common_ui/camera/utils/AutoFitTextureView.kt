/*
 * A TextureView that shrinks its measured size to the width-to-height ratio given at runtime, so
 * content keeps its proportions inside whatever space the parent offers. setAspectRatio stores the
 * ratio and requests layout, and onMeasure then picks the largest box of that ratio that fits.
 */
package com.ralsato.common_ui.camera.utils

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {
    private var ratioWidth = 0
    private var ratioHeight = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height)
        } else {
            // Width needed at full height; with ratio 3:4 and a 1080x1920 spec this is 1920*3/4 =
            // 1440, more than 1080, so the width-limited branch sets 1080x1440.
            val rw = height * ratioWidth / ratioHeight
            if (width < rw) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(rw, height)
            }
        }
    }

    fun setAspectRatio(ratioWidth: Int, ratioHeight: Int) {
        if (ratioWidth < 0 || ratioHeight < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        this.ratioWidth = ratioWidth
        this.ratioHeight = ratioHeight
        requestLayout()
    }
}
