/*
 * Tiles a text string in rows and columns across the view after rotating the canvas 45 degrees
 * counter-clockwise about its centre.
 */
package com.melbeno.idphoto.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.melbeno.idphoto.R

class WatermarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint().apply {
        color = 0x66000000
        textSize = 50f
        isAntiAlias = true
    }

    private val watermarkText = context.getString(R.string.save_disappear)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        val textWidth = paint.measureText(watermarkText)
        val textHeight = paint.descent() - paint.ascent()
        // The grid spans the diagonal length, e.g. 500 for a 300x400 view, so that tiles still
        // reach the corners after rotation.
        val diagonalLength = Math.sqrt((width * width + height * height).toDouble()).toFloat()

        // 旋转画布
        canvas.rotate(-45f, width / 2, height / 2)

        // 绘制水印文字
        var x = -diagonalLength
        // Columns start one diagonal to the left of the origin and step by text width plus 100 px.
        // Rows start one text height down and step by line height plus 100 px.
        while (x < diagonalLength) {
            var y = textHeight
            while (y < diagonalLength) {
                canvas.drawText(watermarkText, x, y, paint)
                y += textHeight + 100 // 间隔100像素
            }
            x += textWidth + 100 // 间隔100像素
        }
    }
}
