/*
 * Draws the ID photo's background frame: a rectangle with the aspect ratio of idType's pixel size,
 * filled with bgColor, which is faded by alpha over a chessboard pattern when not fully opaque.
 * onMeasure scales the pixel size to fit the parent's size. onSizeChanged, which onLayout also
 * calls after every layout, then fits idRectF inside the padded, inset bounds and positions four
 * corner marks around it. viewScale is recomputed in both steps and passed on to idType each time,
 * and subclasses read idRectF, viewScale and the parent size.
 */
package com.melbeno.idphoto.widget.idphoto

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.melbeno.idphoto.R
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.IDType
import com.ralsato.common_ui.utils.UIUtil
import com.ralsato.common_utils.BaseApp

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmOverloads

private const val TAG = "MeasureView"

open class MeasureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        View(context, attrs, defStyleAttr) {
    private val chessBoardPaint = UIUtil.createChessBoardPaint()
    /**
     * Parent size is captured on the first measure pass only and reused later, so a type change is
     * fitted into the same space; zero means not yet captured.
     */
    protected var mParentWidth = 0
    protected var mParentHeight = 0
    private val textPaint = TextPaint(
            Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
    ).apply {
        textSize = UIUtil.dpToPx(12f)
        color = ContextCompat.getColor(context, R.color.base_icon_text_common_color)
        isAntiAlias = true
    }
    private val textBorder = Rect()
    private val textPath = Path()

    private val borderLength = UIUtil.dpToPx(20f)
    private val borderList = mutableListOf<RightAngle>()
    private val borderPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.id_photo_border_one)
        style = Paint.Style.STROKE
        strokeWidth = UIUtil.dpToPx(2f)
    }
    /**
     * Screen pixels per idType pixel; every assignment is pushed into idType, so the type holds
     * the scale from whichever of onMeasure or onSizeChanged ran last.
     */
    protected var viewScale = 1f
        set(value) {
            field = value
            idType.setViewScale(value)
        }
    /**
     * One 8dp step: the frame is inset three of these from the padded bounds, and the corner marks
     * sit two of these outside the frame.
     */
    private val interval by lazy {
        UIUtil.dpToPx(8f)
    }
    var bgColor = ContextCompat.getColor(context, R.color.id_photo_blue1)
        set(value) {
            if (value != field) {
                field = value
                updateDrawColor()
            }
        }
    var idRectF = RectF()
    private var drawColor = bgColor

    /**
     * View-level opacity from 0 to 255, applied on top of bgColor's own alpha; values outside that
     * range are clamped by updateDrawColor, not by this setter.
     */
    var alpha = 255
        set(value) {
            if (value != field) {
                field = value
                updateDrawColor()
            }
        }

    /**
     * Effective alpha of drawColor; anything below 255 makes drawBgColor paint the chessboard
     * first so it shows through.
     */
    private var realAlpha = 255

    private fun updateDrawColor() {
        // Example: with a bgColor of alpha 255 and alpha 128, realAlpha becomes (255 *
        // 128/255).toInt() = 128, with the same RGB. At alpha 255 bgColor is used as is, so a
        // translucent bgColor keeps its own alpha.
        drawColor = when {
            alpha >= 255 -> {
                realAlpha = Color.alpha(bgColor)
                bgColor
            }
            alpha <= 0 -> {
                realAlpha = 0
                Color.TRANSPARENT
            }
            else -> {
                realAlpha = (Color.alpha(bgColor) * (alpha / 255f)).toInt()
                val r = Color.red(bgColor)
                val g = Color.green(bgColor)
                val b = Color.blue(bgColor)
                Color.argb(realAlpha, r, g, b)
            }
        }
        invalidate()
    }

    /**
     * Changing the type only requests layout; the new aspect ratio reaches idRectF when onLayout
     * runs onSizeChanged again.
     */
    var idType: IDType = IDPhotoUtil.getDefaultIDType()
        set(value) {
            field = value
            requestLayout()
        }

    init {
        borderList.add(RightAngle(RightAngle.RightAngleType.LEFT_TOP))
        borderList.add(RightAngle(RightAngle.RightAngleType.LEFT_BOTTOM))
        borderList.add(RightAngle(RightAngle.RightAngleType.RIGHT_TOP))
        borderList.add(RightAngle(RightAngle.RightAngleType.RIGHT_BOTTOM))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Log.d(TAG, "onMeasure-->======================================================================================================================")
        // The parent size is only taken while unset; later passes reuse it even if the spec grows
        // or shrinks.
        if (mParentWidth == 0) {
            mParentWidth = MeasureSpec.getSize(widthMeasureSpec)
            mParentHeight = MeasureSpec.getSize(heightMeasureSpec)
        }
        Log.d(TAG, "onMeasure-->" + idType.titleResId + "---------------" + idType.pixelW + "--" + idType.pixelH)
        Log.d(TAG, "onMeasure-->$mParentWidth--$mParentHeight")
        Log.d(TAG, "onMeasure-->$widthMeasureSpec--$heightMeasureSpec--${MeasureSpec.getMode(widthMeasureSpec)}--${MeasureSpec.getMode(heightMeasureSpec)}--${MeasureSpec.getSize(widthMeasureSpec)}--${MeasureSpec.getSize(heightMeasureSpec)}")
        // A zero size from the spec falls back to the screen size, so the scale below is not zero.
        if (mParentWidth == 0) mParentWidth = resources.displayMetrics.widthPixels
        if (mParentHeight == 0) mParentHeight = resources.displayMetrics.heightPixels
        val idWidth = idType.pixelW
        val idHeight = idType.pixelH
        Log.d(TAG, "onMeasure-->idHeight: $idWidth--$idHeight")
        Log.d(TAG, "onMeasure-->mParentHeight: $mParentHeight")
        // Fit ratio example: a 1080x1920 parent and a 295x413 type give rx ≈ 3.66 and ry ≈ 4.65,
        // so viewScale ≈ 3.66 and the view measures roughly 1080 by 1511.
        val rx = mParentWidth / idWidth.toFloat()
        val ry = mParentHeight / idHeight.toFloat()
        Log.d(TAG, "onMeasure-->ry: $rx--$ry")
        viewScale = rx.coerceAtMost(ry)

        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                setMeasuredDimension(
                        (viewScale * idWidth).toInt(),
                        (viewScale * idHeight).toInt()
                )
            }
            MeasureSpec.AT_MOST -> {
                Log.d(TAG, "\nonMeasure-->MeasureSpec.AT_MOST")
                // AT_MOST takes the pixel size scaled to fit inside the parent size.
                setMeasuredDimension(
                        (viewScale * idWidth).toInt(),
                        (viewScale * idHeight).toInt()
                )
                Log.d(TAG, "onMeasure-->${idWidth * viewScale}--${idHeight * viewScale}")
            }
            // With no bound from the spec, super's default measured size stays in place.
            MeasureSpec.UNSPECIFIED -> {
                Log.d(TAG, "\nonMeasure-->MeasureSpec.UNSPECIFIED")
            }
        }
    }

    /**
     * @param w 控件的宽度
     * @param h 控件的高度
     * @param oldw 旧的宽度
     * @param oldh 旧的高度
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The frame starts as the padded bounds inset by 24dp (three intervals) on each side, and
        // is fitted to the type's ratio below.
        idRectF.set(
                paddingStart + 3 * interval,
                paddingTop + 3 * interval,
                w - paddingEnd - 3 * interval,
                h - paddingBottom - 3 * interval
        )
        val matrix = Matrix()
        val source = RectF(
                0f, 0f, idType.pixelW.toFloat(), idType.pixelH.toFloat()
        )
        // CENTER scales the source uniformly to the largest size that fits the inset frame and
        // centers it, keeping the pixelW:pixelH ratio; mapRect then overwrites idRectF with that
        // fitted rectangle.
        matrix.setRectToRect(source, idRectF, Matrix.ScaleToFit.CENTER)
        matrix.mapRect(idRectF, source)
        // This replaces the whole-view scale that onMeasure set with the fitted frame's scale,
        // which is smaller because of the insets.
        viewScale = idRectF.width() / idType.pixelW

        // Each mark's center sits 16dp (two intervals) outside the matching frame corner; the
        // index order matches the types added in init.
        borderList[0].set(
                idRectF.left - 2 * interval,
                idRectF.top - 2 * interval,
                borderLength
        )
        borderList[1].set(
                idRectF.left - 2 * interval,
                idRectF.bottom + 2 * interval,
                borderLength
        )
        borderList[2].set(
                idRectF.right + 2 * interval,
                idRectF.top - 2 * interval,
                borderLength
        )
        borderList[3].set(
                idRectF.right + 2 * interval,
                idRectF.bottom + 2 * interval,
                borderLength
        )
    }

    /**
     * onMeasure sets viewScale for the whole view on every measure, and onSizeChanged, which fits
     * it to the inset frame, only follows when the size changed (not for a type of the same
     * aspect): the frame is fitted again after each layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        onSizeChanged(width, height, width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawSizeText(canvas)
        drawBgColor(canvas)
    }

    private fun drawBorder(canvas: Canvas) {
        for (rightAngle in borderList) {
            rightAngle.onDraw(canvas, borderPaint)
        }
    }

    private fun drawBgColor(canvas: Canvas) {
        // The clip is neither saved nor restored, so anything drawn later on this canvas in the
        // same pass, including by a subclass after super.onDraw, stays inside idRectF.
        canvas.clipRect(idRectF)
        if (realAlpha != 255) canvas.drawPaint(chessBoardPaint)
        canvas.drawColor(drawColor)
    }

    @Suppress("unused")
    private fun drawSizeText(canvas: Canvas) {
    }

    /**
     * A line segment with its own color, independent of the paint it is drawn with.
     */
    class Line {
        var startX = 0f
        var startY = 0f
        var endX = 0f
        var endY = 0f

        @ColorInt
        var color: Int = ContextCompat.getColor(BaseApp.getContext(), R.color.id_photo_border_two)

        fun set(startX: Float, startY: Float, endX: Float, endY: Float) {
            this.startX = startX
            this.startY = startY
            this.endX = endX
            this.endY = endY
        }

        fun onDraw(canvas: Canvas, paint: Paint) {
            // The shared paint's color is swapped in and then restored, so the caller's paint is
            // left as it was.
            val temp = paint.color
            paint.color = color
            canvas.drawLine(startX, startY, endX, endY, paint)
            paint.color = temp
        }
    }

    /**
     * A corner mark anchored at a center point: a short path in the caller's paint color plus two
     * longer line pieces, each drawn in its Line's own color.
     */
    class RightAngle(
            private var centerX: Float,
            private var centerY: Float,
            private var length: Float
    ) {
        /**
         * Bit 0 set marks a bottom corner and bit 4 (16) a right corner; update tests these bits
         * with and.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class RightAngleType {
            companion object {
                const val LEFT_TOP = 0
                const val LEFT_BOTTOM = 1
                const val RIGHT_TOP = 16
                const val RIGHT_BOTTOM = 17
            }
        }

        @RightAngleType
        var type = RightAngleType.LEFT_TOP
            set(value) {
                // Only a real change rebuilds the geometry; for LEFT_TOP the secondary constructor
                // causes no update, because init has already built the default type.
                if (value != field) {
                    field = value
                    update()
                }
            }
        private val lineX = Line()
        private val lineY = Line()
        private val path = Path()

        init {
            update()
        }

        constructor(@RightAngleType angleType: Int) : this(0f, 0f, 0f) {
            type = angleType
        }

        /**
         * length defaults to the current one, so callers can move the mark without resizing it.
         */
        fun set(centerX: Float, centerY: Float, length: Float = this.length) {
            this.centerX = centerX
            this.centerY = centerY
            this.length = length
            update()
        }

        /**
         * Example: LEFT_TOP at center (100,100) with length 20 gives lineY from (100,120) to
         * (100,150), lineX from (120,100) to (150,100), and a path through (100,120), (100,100)
         * and (120,100). Together they form one continuous L whose arms reach 2.5 lengths from the
         * center.
         */
        private fun update() {
            val l = length
            val ll = l / 2 * 3
            var px: Float
            var py: Float
            var http: Float
            var vup: Float
            // Top corners extend the vertical arm downward and bottom corners extend it upward,
            // each starting one length from the center.
            if (type and 1 == 0) {
                px = centerX
                py = centerY + l
                vup = py + ll
            } else {
                px = centerX
                py = centerY - l
                vup = py - ll
            }
            lineY.set(px, py, px, vup)
            // Left corners extend the horizontal arm to the right and right corners extend it to
            // the left.
            if (type and 16 == 0) {
                px = centerX + length
                py = centerY
                http = px + ll
            } else {
                px = centerX - length
                py = centerY
                http = px - ll
            }
            lineX.set(px, py, http, py)
            // The corner joins the inner ends of both lines through the center
            path.reset()
            path.moveTo(lineY.startX, lineY.startY)
            path.lineTo(centerX, centerY)
            path.lineTo(lineX.startX, lineX.startY)
        }

        fun onDraw(canvas: Canvas, paint: Paint) {
            canvas.drawPath(path, paint)
            lineX.onDraw(canvas, paint)
            lineY.onDraw(canvas, paint)
        }
    }
}
