/*
 * Draws one color as a filled rectangle or rounded rectangle, inset by the padding and the shadow
 * radius. It can draw a chessboard under the color, clipped to the same shape, so translucent
 * colors show the pattern through. initSize builds the shared colorRectF and clipPath from the
 * view size, and onDraw only reads them. onSizeChanged, setRadius and setShadowLayer rerun
 * initSize. XML attributes set radius, color, shadow and chessboard before the first layout.
 */
package com.ralsato.common_ui.palette

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.ralsato.common_ui.R
import com.ralsato.common_ui.utils.UIUtil

class ColorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clipPath: Path = Path()
    private val colorRectF: RectF = RectF()
    private var radius = 0f
    @ColorInt
    private var color = 0
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    @ColorInt
    private var shadowColor = 0
    private var chessboardPaint: Paint? = null

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ColorView)
            // getLayoutDimension also accepts match_parent and wrap_content, which come back as
            // negative values; initSize turns any negative radius into the largest one that fits,
            // giving a pill or circle.
            radius = ta.getLayoutDimension(R.styleable.ColorView_cv_radius, radius.toInt()).toFloat()
            color = ta.getColor(R.styleable.ColorView_cv_color, color)
            shadowRadius = ta.getDimension(R.styleable.ColorView_cv_shadow_radius, shadowRadius)
            shadowDx = ta.getDimension(R.styleable.ColorView_cv_shadow_dx, shadowDx)
            shadowDy = ta.getDimension(R.styleable.ColorView_cv_shadow_dy, shadowDy)
            shadowColor = ta.getColor(R.styleable.ColorView_cv_shadow_color, shadowColor)
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            val chessBoardSize = ta.getDimensionPixelSize(R.styleable.ColorView_cv_chess_board_size, 0)
            val chessBoardColorOne = ta.getColor(R.styleable.ColorView_cv_chess_board_color_one, 0x00000000)
            val chessBoardColorTwo = ta.getColor(R.styleable.ColorView_cv_chess_board_color_two, 0x00000000)
            setChessBoardColor(chessBoardSize, chessBoardColorOne, chessBoardColorTwo)
            ta.recycle()
        }
        paint.color = color
    }

    private fun initSize(w: Int, h: Int) {
        // Indexed assignment calls RectF.set(left, top, right, bottom); insetting every side by
        // shadowRadius keeps the shadow inside the view bounds.
        colorRectF[paddingStart.toFloat() + shadowRadius, paddingTop.toFloat() + shadowRadius, w - paddingEnd - shadowRadius] = h - paddingBottom - shadowRadius
        clipPath.reset()
        // An empty rect, e.g. before layout when width and height are 0 and there is no padding or
        // shadow, leaves the path empty and the radius unclamped.
        if (colorRectF.isEmpty) {
            return
        }
        // Half the shorter side, e.g. a 100 x 60 rect gives 30, so a requested radius of 50 or -1
        // is stored as 30; the clamp overwrites the field for good.
        val layoutRadius = (colorRectF.width().coerceAtMost(colorRectF.height()) / 2).toFloat()
        if (radius < 0 || radius > layoutRadius) {
            radius = layoutRadius
        }
        if (radius > 0) {
            clipPath.addRoundRect(colorRectF, radius, radius, Path.Direction.CW)
        } else {
            clipPath.addRect(colorRectF, Path.Direction.CW)
        }
    }

    @ColorInt
    fun getColor(): Int {
        return color
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        paint.color = color
        invalidate()
    }

    fun getRadius(): Float {
        return radius
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        initSize(width, height)
        invalidate()
    }

    fun setShadowLayer(shadowRadius: Float, shadowDx: Float, shadowDy: Float, @ColorInt shadowColor: Int) {
        this.shadowRadius = shadowRadius
        this.shadowDx = shadowDx
        this.shadowDy = shadowDy
        this.shadowColor = shadowColor
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        initSize(width, height)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (colorRectF.isEmpty) {
            return
        }
        // drawPaint fills the whole canvas, so the clip to clipPath is what limits the chessboard
        // to the color shape; it is drawn first so the color lands on top.
        chessboardPaint?.let {
            canvas.save()
            canvas.clipPath(clipPath)
            canvas.drawPaint(it)
            canvas.restore()
        }
        if (radius > 0) {
            canvas.drawRoundRect(colorRectF, radius, radius, paint)
        } else {
            canvas.drawRect(colorRectF, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        initSize(w, h)
    }

    /**
     * Both colors 0 or a non-positive size remove the chessboard; the paint chosen here is picked
     * up by the next onDraw.
     */
    fun setChessBoardColor(size: Int, @ColorInt colorOne: Int, @ColorInt colorTwo: Int) {
        chessboardPaint = if ((colorOne == 0 && colorTwo == 0) || size <= 0) {
            null
        } else {
            UIUtil.createChessBoardPaint(
                size,
                colorOne,
                colorTwo
            )
        }
    }
}
