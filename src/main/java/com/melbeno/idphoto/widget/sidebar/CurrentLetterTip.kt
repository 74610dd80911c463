/*
 * Draws a fixed-size rounded dark badge with one centred white character, used to show the letter
 * picked on a sidebar. setLetter stores the text and redraws. Until it is called the text is
 * empty, so only the background shows.
 */
package com.melbeno.idphoto.widget.sidebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.melbeno.idphoto.R
import com.ralsato.common_ui.magicindicator.buildins.UIUtil
import kotlin.jvm.JvmOverloads

class CurrentLetterTip @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var letter: String = ""
    private val backgroundPaint = Paint()
    /**
     * The corner radius is in raw pixels, not converted from dp like the sizes below.
     */
    private val backgroundCornerRadius = 20f
    private var textSize = 15.0
    /**
     * Both sides start as 50 dp and are converted to pixels in init; onMeasure applies them
     * whatever the parent's specs.
     */
    private var viewWidth = 50.0
    private var viewHeight = 50.0

    init {
        textSize = UIUtil.dip2px(context, textSize).toDouble()
        viewWidth = UIUtil.dip2px(context, viewWidth).toDouble()
        viewHeight = UIUtil.dip2px(context, viewHeight).toDouble()
        backgroundPaint.color = context.getColor(R.color.transparent_black)
        backgroundPaint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = textSize.toFloat()
    }

    fun setLetter(letter: String) {
        this.letter = letter
        invalidate()
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // 计算绘制中间位置的坐标
        val x = 0 + (width / 2f)
        // 计算基线坐标，使文本基本居中
        val y = 0 + (height / 2f) - ((paint.descent() + paint.ascent()) / 2f)
        canvas.drawRoundRect(
            rect,
            backgroundCornerRadius,
            backgroundCornerRadius,
            backgroundPaint
        )
        // Text is drawn after the background so it sits on top; with a height of 150 px, ascent
        // -42 and descent 11, y = 75 + 15.5 = 90.5.
        canvas.drawText(letter, x, y, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

}
