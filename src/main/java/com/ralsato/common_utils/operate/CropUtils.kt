/*
 * Keeps a crop box inside an outer range, draws it as a masked grid with four corner handles, and
 * turns touch events into corner stretches or whole-box drags. The host sets the invalidate
 * callback to its redraw routine, calls onDraw from its own drawing and passes MotionEvents to
 * onTouch. Every state change here ends in that callback. setRatio rebuilds cropRectF as the
 * largest centred box of the requested aspect inside cropRangRectF, either at once or through the
 * animator. A touch-down picks the mode and works out the drag range and, in ratio mode, the
 * diagonal that later moves follow; getCropRectF and getCropBitmap map the box from view space to
 * bitmap pixels and cut the bitmaps.
 */
package com.ralsato.common_utils.operate

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.CalculationUtils
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.R
import com.ralsato.common_utils.operate.bean.ShadowLayerBean

@Suppress("unused", "WeakerAccess")
class CropUtils(val cropRangRectF: RectF) {

    /**
     * 宽高比 width/height (宽度 除以 高度 = 宽高比)  <= 0 自由比例
     */
    var ratio: Float = 0F
        private set

    /**
     * 可点击范围系数
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val clickRangeMagnification = 1F

    /**
     * 横线的数量等于 该值+1个矩形
     */
    var horizontalLines = 2
        set(value) {
            // Redraws only when the count actually changes; the grid step is recomputed from this
            // value on every onDraw.
            if (value != field) {
                field = value
                invalidate()
            }
        }

    /**
     * 竖线的数量等于 该值+1个矩形
     */
    var verticalLines = 2
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    /**
     * 剪裁边框线的颜色
     */
    @ColorInt
    var linesColor: Int = Color.WHITE

    /**
     * 剪裁边框线的宽度
     */
    var linesWidth: Float = 7F

    /**
     * 控制点的图片宽度
     */
    var drawableWidth = 120F
        private set
    /**
     * 控制点的高度
     */
    var drawableHeight = 120F
        private set

    /**
     * 控制点(Drawable R.drawable) 资源数组
     */
    private val drawableResArray: Array<Int> = arrayOf(
        R.drawable.ic_left_top,
        R.drawable.ic_right_top,
        R.drawable.ic_right_bottom,
        R.drawable.ic_left_bottom
    )

    /**
     * 控制点 Drawable
     */
    private val drawableArray = arrayOfNulls<Drawable>(drawableResArray.size)

    /**
     * True when ratio <= 0; moves then clamp freely instead of following the diagonal, and
     * getDrawableBounds leaves the diagonal points untouched.
     */
    private var isFreedom = false

    /**
     * Extra spacing added to the handle size when getDrawableBounds limits how close a dragged
     * corner may come to the opposite edges, so the box keeps at least drawableWidth + offsetX by
     * drawableHeight + offsetY.
     */
    var offsetX = 0F
    var offsetY = 0F

    /**
     * Redraw hook supplied by the host; every setter and edit here ends by calling it, and nothing
     * is redrawn while it stays null.
     */
    var invalidate: (() -> Unit)? = null

    fun invalidate() {
        invalidate?.invoke()
    }

    /**
     * Drawable矩形
     */
    private val boundsRectF = RectF()

    /**
     * 画笔
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * 剪裁框矩形
     */
    val cropRectF: RectF = RectF()

    /**
     * 当前移动可移动范围
     */
    private val rangeRectF = RectF()


    /**
     * 坐标辅助变量
     */
    private val lastPointF = PointF()
    /**
     * Ends of the diagonal through the grabbed corner and its opposite corner, set on touch-down
     * in ratio mode; moveStretching projects the finger onto this line so the aspect is kept.
     */
    private val linePointF1 = PointF()
    private val linePointF2 = PointF()
    /**
     * Receives the projected point from CalculationUtils.getProjectivePoint.
     */
    private val outPointF = PointF()

    /**
     * When false, onDraw draws nothing, though touches are still handled.
     */
    var isShow = true
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    /**
     * 阴影配置
     */
    private val shadowLayerBean: ShadowLayerBean by lazy {
        // Created only on first use.
        ShadowLayerBean(10F, 0F, 0F, Color.parseColor("#26000000"))
    }

    /**
     * 是否显示阴影
     */
    var isShowShadowLayer: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     *  是否启用动画
     */
    var isEnabledAnimator: Boolean = true

    /**
     * 动画
     */
    var valueAnimator = ValueAnimator.ofInt(0, 100).apply {
        // A linear fraction moves each edge at a steady speed from animatorStartRectF to
        // animatorEndRectF.
        interpolator = LinearInterpolator()
        addUpdateListener {

            var left = animatorStartRectF.left
            val endL = animatorEndRectF.left
            // Each edge is start + (end - start) * fraction; for example, left going from 0 to 250
            // at fraction 0.4 gives 100.
            left += (endL - left) * it.animatedFraction

            var top = animatorStartRectF.top
            val endT = animatorEndRectF.top
            top += (endT - top) * it.animatedFraction

            var right = animatorStartRectF.right
            val endR = animatorEndRectF.right
            right += (endR - right) * it.animatedFraction

            var bottom = animatorStartRectF.bottom
            val endB = animatorEndRectF.bottom
            bottom += (endB - bottom) * it.animatedFraction

            // Writes straight into cropRectF, so the next frame overwrites any touch edit made
            // during the animation.
            cropRectF.set(left, top, right, bottom)
            invalidate()
        }
    }

    /**
     * 动画最终 RectF
     */
    private val animatorEndRectF = RectF()

    /**
     * 动画最起始 RectF
     */
    private val animatorStartRectF = RectF()

    /**
     * 当前操作模式
     */
    private var mode = -1

    /**
     * 遮罩色
     */
    var maskColor: Int = Color.parseColor("#66000000")
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    /**
     * With ratio 0 this starts in free mode, with cropRectF set equal to cropRangRectF and no
     * animation.
     */
    init {
        setRatio(ratio, false)
    }

    /**
     * 左上右下
     */
    fun cropRangChange(rectF: RectF) {
        cropRangChange(rectF.left, rectF.top, rectF.right, rectF.bottom)
    }

    /**
     * 右 下
     */
    fun cropRangChange(width: Float, height: Float) {
        cropRangChange(0F, 0F, width, height)
    }

    /**
     * 左上右下
     */
    fun cropRangChange(left: Float, top: Float, right: Float, bottom: Float) {
        // Writes into the RectF given to the constructor, so the caller's object changes too. It
        // then refits the box to the new range with the current ratio, animated if
        // isEnabledAnimator is set.
        cropRangRectF.set(left, top, right, bottom)
        setRatio(ratio)
    }

    /**
     * 设置控制点宽高
     */
    fun setDrawSize(width: Float, height: Float) {
        // The handle size affects both drawing and the minimum box size, so the box is reset
        // through setRatio.
        drawableWidth = width
        drawableHeight = height
        setRatio(ratio)
    }

    /**
     * 设置阴影
     */
    fun setShadowLayer(radius: Float, dx: Float, dy: Float, @ColorInt color: Int) {
        shadowLayerBean.set(radius, dx, dy, color)
        // Shadow values only affect the drawn lines when shadows are shown, so the redraw is
        // skipped otherwise.
        if (isShowShadowLayer) invalidate()
    }

    /**
     * @param ratio 宽高比 width/height (宽度 除以 高度 = 宽高比) <= 0 自由比例
     */
    @JvmOverloads
    fun setRatio(ratio: Float) {
        setRatio(ratio = ratio, isEnabledAnimator)
    }

    /**
     * Resets the box to the largest centred box of the given aspect, dropping any user edit.
     */
    fun setRatio(ratio: Float, isEnabledAnimator: Boolean) {
        this.ratio = ratio
        var w: Float
        var h: Float

        if (ratio <= 0F) {
            isFreedom = true
            animatorEndRectF.set(cropRangRectF)
        } else {
            isFreedom = false
            w = cropRangRectF.width()
            h = cropRangRectF.height()
            // maxH is the height a full-width box would need and maxW the width a full-height box
            // would allow; whichever fits is kept. Range 1000x500, ratio 1: maxW 500 <= 1000, so w
            // is 500 and h is 500.
            val maxH = w / ratio
            val maxW = h * ratio
            if (w >= maxW) w = maxW else h = maxH
            // Centres the box in the leftover space: (1000 - 500) / 2 + 0 gives left 250 and top
            // 0, so the box is 250,0,750,500.
            val left = (cropRangRectF.width() - w) / 2F + cropRangRectF.left
            val top = (cropRangRectF.height() - h) / 2F + cropRangRectF.top

            animatorEndRectF.set(left, top, left + w, top + h)
        }

        if (isEnabledAnimator) {
            // Cancelling first makes the start rectangle the box as it stands mid-animation, so a
            // new ratio starts from where the old animation stopped.
            if (valueAnimator.isRunning) valueAnimator.cancel()
            animatorStartRectF.set(cropRectF)
            valueAnimator.start()
        } else {
            cropRectF.set(animatorEndRectF)
            invalidate()
        }
    }

    fun onDraw(canvas: Canvas) {
        if (!isShow) return
        // Clipping out the crop box before filling the whole range leaves the mask only around the
        // box; restore removes the clip before lines and handles are drawn.
        canvas.save()
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutRect(cropRectF)
        } else {
            @Suppress("DEPRECATION")
            canvas.clipRect(cropRectF, Region.Op.DIFFERENCE)
        }
        // Sets the shared paint's color and alpha from maskColor; getCropBitmap later resets the
        // alpha before reusing this paint.
        paint.color = maskColor
        canvas.drawRect(cropRangRectF, paint)
        canvas.restore()
        onDrawLine(canvas, paint)
        onDrawDrawable(canvas)
    }

    private fun onDrawDrawable(canvas: Canvas) {
        for (i in 0..3) {
            // Only the handle bounds are needed here, so the drag range and diagonal stay as they
            // are.
            getDrawableBounds(i, false)
            val drawableI = getDrawable(i)
            drawableI?.apply {
                // Drawable bounds are integers, so the float corners are truncated.
                bounds = boundsRectF.run { Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt()) }
                draw(canvas)
            }
        }
    }

    private fun onDrawLine(canvas: Canvas, paint: Paint) {
        // Lines use the shadow config's paint when shadows are on and the shared paint otherwise;
        // width and color are set on whichever one is chosen, on each draw.
        val p = if (isShowShadowLayer) shadowLayerBean.getShadowLayerPaint() else paint
        p.strokeWidth = linesWidth
        p.color = linesColor
        // The verticalLines inner lines split the width into verticalLines + 1 cells; a width of
        // 300 with 2 lines gives a step of 100.
        val parentStepWidth = cropRectF.width() / (verticalLines + 1)
        val parentStepHeight = cropRectF.height() / (horizontalLines + 1)
        val adjustWidth = linesWidth / 2

        // 竖1
        for (i in 0..verticalLines + 1) {
            // The outer lines shift outward by half the stroke so the border sits outside the box.
            // With width 7, the lines fall at left - 3.5, left + 100, left + 200 and right + 3.5.
            val adjust = if (i == 0) {
                -adjustWidth
            } else if (i == verticalLines + 1) {
                adjustWidth
            } else 0F
            val xi = cropRectF.left + i * parentStepWidth + adjust

            // Lines run half a stroke past the top and bottom so they meet the shifted horizontal
            // borders at the corners.
            canvas.drawLine(
                xi,
                cropRectF.top - adjustWidth,
                xi,
                cropRectF.bottom + adjustWidth,
                p
            )
        }

        // 横1
        for (i in 0..horizontalLines + 1) {
            val adjust = if (i == 0) {
                -adjustWidth
            } else if (i == horizontalLines + 1) {
                adjustWidth
            } else 0F
            val yi = cropRectF.top + i * parentStepHeight + adjust

            canvas.drawLine(
                cropRectF.left - adjustWidth,
                yi,
                cropRectF.right + adjustWidth,
                yi,
                p
            )
        }
    }

    /**
     * mode is the handle index 0 to 3; a missing entry is loaded from drawableResArray once and
     * cached in drawableArray.
     */
    fun getDrawable(mode: Int): Drawable? {
        drawableArray[mode]?.apply { return this }
        val drawableRes = drawableResArray[mode]
        if (drawableRes > 0) {
            val drawableGet = ContextCompat.getDrawable(BaseApp.getContext(), drawableRes)
            drawableArray[mode] = drawableGet
            return drawableGet
        }
        return null
    }

    fun setDrawable(mode: Int, @DrawableRes res: Int) {
        val d = ContextCompat.getDrawable(BaseApp.getContext(), res)
        setDrawable(mode, d)
    }

    /**
     * Replaces the cached handle; with null, the next getDrawable call loads the default resource
     * again.
     */
    fun setDrawable(mode: Int, d: Drawable?) {
        drawableArray[mode] = d
        invalidate()
    }

    /**
     * @returns 是否可用 true可用， false不可用
     */
    fun onTouch(event: MotionEvent): Boolean {

        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            // Down always returns true, even when neither a handle nor the box was hit; moves then
            // report false while mode is -1.
            MotionEvent.ACTION_DOWN -> {

                // 点的是哪个拉伸点？
                clickMode(x, y)
                // Start point for centre drags; movePosition offsets the box by the change from
                // this point.
                lastPointF.set(x, y)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (mode == -1) return false
                // Modes 0 to 3 stretch the matching corner, and CENTRE drags the whole box.
                if (mode != Mode.CENTRE) moveStretching(x, y) else movePosition(x, y)
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Ends the gesture; later moves are ignored until the next down picks a mode.
                mode = -1
                return true
            }
        }
        return true
    }

    /**
     * 移动位置
     */
    private fun movePosition(x: Float, y: Float) {
        // rangeRectF, set in clickMode, holds the finger positions that keep the whole box inside
        // cropRangRectF, so clamping the finger clamps the box.
        val l = rangeRectF.left
        val t = rangeRectF.top
        val r = rangeRectF.right
        val b = rangeRectF.bottom

        // 最新位置
        var toX = if (x < l) {
            l
        } else if (x > r) {
            r
        } else {
            x
        }
        var toY = if (y < t) {
            t
        } else if (y > b) {
            b
        } else {
            y
        }

        // Nothing moved after clamping, so no redraw is needed.
        if (toX == lastPointF.x && toY == lastPointF.y) return

        // Moves by the change in the clamped finger position, not the raw one, so the grab point
        // inside the box stays fixed.
        cropRectF.offset(toX - lastPointF.x, toY - lastPointF.y)
        lastPointF.set(toX, toY)

        invalidate()
    }

    /**
     * 拉伸移动
     */
    private fun moveStretching(x: Float, y: Float) {
        var l = cropRectF.left
        var t = cropRectF.top
        var r = cropRectF.right
        var b = cropRectF.bottom

        // 最新位置
        var toX: Float = x
        var toY: Float = y

        // With a fixed ratio, the finger is projected onto the diagonal through the grabbed and
        // opposite corners; moving a corner along that line keeps width/height unchanged.
        if (!isFreedom) {
            // lastPointF is reused here as scratch input for the projection.
            lastPointF.set(toX, toY)
            CalculationUtils.getProjectivePoint(linePointF1, linePointF2, lastPointF, outPointF)
            toX = outPointF.x
            toY = outPointF.y
        }

        // In ratio mode a projected point outside the corner's range is dropped, since clamping
        // each axis separately would break the aspect; in free mode each axis is clamped.
        if (rangeRectF.contains(toX, toY).not()) {
            if (!isFreedom) {
                return
            }

            val lRange = rangeRectF.left
            val tRange = rangeRectF.top
            val rRange = rangeRectF.right
            val bRange = rangeRectF.bottom

            // 最新位置
            toX = when {
                toX < lRange -> lRange
                toX > rRange -> rRange
                else -> toX
            }
            toY = when {
                toY < tRange -> tRange
                toY > bRange -> bRange
                else -> toY
            }
        }

        // Only the edges that meet the grabbed corner change; the opposite corner stays put.
        when (mode) {
            Mode.LEFT_TOP -> {
                l = toX
                t = toY
            }
            Mode.RIGHT_TOP -> {
                r = toX
                t = toY
            }
            Mode.RIGHT_BOTTOM -> {
                b = toY
                r = toX
            }
            Mode.LEFT_BOTTOM -> {
                b = toY
                l = toX
            }
            else -> return
        }

        // No range check here, because rangeRectF from getDrawableBounds already keeps the corner
        // inside cropRangRectF and at least the handle size plus offset away from the opposite
        // edges.
        setCropRectFNoCheck(l, t, r, b)
    }

    /**
     * 坐标系 (l t r b)
     * @see com.ralsato.common_utils.operate.CropUtils.cropRectF
     */
    fun setCropRectF(l: Float, t: Float, r: Float, b: Float) {
        // Values outside cropRangRectF are ignored, with no change and no redraw.
        if (cropRangRectF.contains(l, t, r, b)) {
            setCropRectFNoCheck(l, t, r, b)
        }
    }

    /**
     * 坐标系 (l t r b)
     * @see com.ralsato.common_utils.operate.CropUtils.cropRectF
     */
    private fun setCropRectFNoCheck(l: Float, t: Float, r: Float, b: Float) {
        // Skips the redraw when the box is unchanged.
        if (cropRectF.left == l
            && cropRectF.top == t
            && cropRectF.right == r
            && cropRectF.bottom == b
        ) {
            return
        }
        cropRectF.set(l, t, r, b)
        invalidate()
    }

    /**
     * Handles are tested in order 0 to 3, and the first whose enlarged bounds contain the point
     * wins; this decides which corner is grabbed when a small box makes handles overlap.
     */
    private fun clickMode(x: Float, y: Float) {
        var findResult = -1
        // 按控制点查找
        for (i in 0..3) {
            // With updateRange true, each test also writes rangeRectF and the diagonal, so after
            // the break they hold the values of the chosen corner.
            getDrawableBounds(i, true, clickRangeMagnification)
            if (boundsRectF.contains(x, y)) {
                findResult = i
                break
            }
        }
        mode = findResult

        // Only a touch inside the box and on no handle starts a centre drag; anywhere else, mode
        // stays -1.
        if (mode == -1 && cropRectF.contains(x, y)) {
            mode = Mode.CENTRE
            // Shifts the range by the finger's distance from each box edge. With range 0..1000,
            // box left 100 and touch x 150, the range left is 50, so the clamped finger never
            // pushes the box left of 0.
            rangeRectF.set(
                cropRangRectF.left + (x - cropRectF.left),
                cropRangRectF.top + (y - cropRectF.top),
                cropRangRectF.right + (x - cropRectF.right),
                cropRangRectF.bottom + (y - cropRectF.bottom)
            )
        }
    }

    /**
     * 计算控制点的绘制矩形；updateRange 时同时更新拖动范围及比例拉伸所沿的对角线
     */
    private fun getDrawableBounds(index: Int, updateRange: Boolean, clickRangeMagnification: Float = 1F) {

        var cx: Float
        var cy: Float
        val l: Float
        val t: Float
        val r: Float
        val b: Float
        var c1: Float
        var c2: Float
        // Indices follow Mode: 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom. cx, cy is
        // the corner and c1, c2 the opposite corner.
        when (index) {
            0 -> {
                cx = cropRectF.left
                cy = cropRectF.top
                c1 = cropRectF.right
                c2 = cropRectF.bottom
                l = cropRangRectF.left
                t = cropRangRectF.top
                // The dragged corner may reach the range edge but must stay drawableWidth +
                // offsetX short of the opposite edge; with size 120, offset 0 and right 800, left
                // may go up to 680.
                r = c1 - (drawableWidth + offsetX)
                b = c2 - (drawableHeight + offsetY)
            }
            1 -> {
                cx = cropRectF.right
                cy = cropRectF.top
                c1 = cropRectF.left
                c2 = cropRectF.bottom
                l = drawableWidth + offsetX + c1
                t = cropRangRectF.top
                r = cropRangRectF.right
                b = c2 - (drawableHeight + offsetY)
            }
            2 -> {
                cx = cropRectF.right
                cy = cropRectF.bottom
                c1 = cropRectF.left
                c2 = cropRectF.top
                r = cropRangRectF.right
                b = cropRangRectF.bottom
                l = drawableWidth + offsetX + c1
                t = drawableHeight + offsetY + c2
            }
            3 -> {
                cx = cropRectF.left
                cy = cropRectF.bottom
                c1 = cropRectF.right
                c2 = cropRectF.top
                l = cropRangRectF.left

                t = drawableHeight + offsetY + c2
                r = c1 - (drawableWidth + offsetX)
                b = cropRangRectF.bottom
            }
            else -> {
                cx = 0F
                cy = 0F
                c1 = 0F
                c2 = 0F
                l = 0F
                t = 0F
                r = 0F
                b = 0F
            }
        }
        if (updateRange) {
            if (!isFreedom) {
                linePointF1.set(cx, cy)
                linePointF2.set(c1, c2)
            }
            rangeRectF.set(l, t, r, b)
        }
        // Handle bounds are centred on the corner and scaled by the magnification, so a larger
        // factor widens the hit area while drawing always uses 1.
        boundsRectF.set(
            cx - drawableWidth / 2 * clickRangeMagnification,
            cy - drawableHeight / 2 * clickRangeMagnification,
            cx + drawableWidth / 2 * clickRangeMagnification,
            cy + drawableHeight / 2 * clickRangeMagnification
        )
    }

    /**
     * getCropRectF   =>   rectF
     * @param rectF 最终要得到的bitmap的 rectF
     */
    fun getCropRectF(rectF: RectF) {
        getCropRectF(rectF, rectF)
    }

    /**
     * getCropRectF   =>   outRectF
     * @param rectF 最终要得到的bitmap的 rectF
     * @param outRectF 结果输出到该参数
     */
    fun getCropRectF(rectF: RectF, outRectF: RectF) {

        // Maps cropRangRectF onto rectF: it translates so the centres meet, then scales about
        // rectF's centre by the size ratio.
        val m = Matrix().apply {
            val transX: Float = rectF.centerX() - cropRangRectF.centerX()
            val transY: Float = rectF.centerY() - cropRangRectF.centerY()
            val scaleX = rectF.width() / cropRangRectF.width()
            val scaleY = rectF.height() / cropRangRectF.height()
            postTranslate(transX, transY)
            postScale(scaleX, scaleY, rectF.centerX(), rectF.centerY())
        }

        // Range 0,0,1000,500 and bitmap 2000x1000: translate by 500,250, then scale by 2 about
        // 1000,500, so box 250,0,750,500 maps to 500,0,1500,1000.
        m.mapRect(outRectF, cropRectF)
    }

    /**
     * @param rectF 最终要得到的bitmap的 rectF
     * @param outRectF 结果输出到该参数
     * @param resultRect 切去的矩形 >> 'resultRect' in 'outRectF'
     */
    fun getCropRectF(rectF: RectF, outRectF: RectF, resultRect: Rect) {
        // resultRect receives the rounded source area in bitmap pixels, and outRectF keeps its
        // size but moves to 0,0 to serve as the target area.
        getCropRectF(rectF, outRectF)
        outRectF.round(resultRect)
        outRectF.offsetTo(0F, 0F)
    }

    @Suppress("DEPRECATION")
    fun getCropBitmap(vararg bitmaps: Bitmap): ArrayList<Bitmap> {
        // Every bitmap is cut with the area computed from the first bitmap's size.
        if (bitmaps.isEmpty()) return ArrayList(0)
        val dst = RectF(0F, 0F, bitmaps[0].width.toFloat(), bitmaps[0].height.toFloat())
        getCropRectF(dst, dst)
        val src = Rect()
        LogUtils.e("-outRectF: $dst  ")
        dst.round(src)
        dst.offsetTo(0F, 0F)
        LogUtils.e("-src: $src   $dst")

        return getCropBitmap(src, dst, *bitmaps)
    }

    /**
     * @param srcRect 切去的矩形
     * @param cropRect 要转换为的矩形
     * @param bitmaps 要裁剪的图片集
     *
     * @return 返回裁剪结果
     */
    @Suppress("DEPRECATION")
    fun getCropBitmap(srcRect: Rect, cropRect: RectF, vararg bitmaps: Bitmap): ArrayList<Bitmap> {
        val list = ArrayList<Bitmap>(bitmaps.size)

        if (bitmaps.isNotEmpty()) {
            val canvas = CanvasUtils.getCanvas()
            // Mask and line drawing may leave a translucent alpha on this shared paint; resetting
            // it copies the source pixels at full opacity.
            paint.alpha = 255
            bitmaps.forEach {
                // Each result is sized to cropRect and keeps the source config, using ARGB_8888
                // when the source reports none.
                val bitmap = Bitmap.createBitmap(
                    cropRect.width().toInt(), cropRect.height().toInt(), it.config ?: Bitmap.Config.ARGB_8888
                )
                canvas.setBitmap(bitmap)
                canvas.drawBitmap(it, srcRect, cropRect, paint)
                list.add(bitmap)
            }
            // The canvas from CanvasUtils is handed back once, after all bitmaps are drawn.
            CanvasUtils.putCanvas(canvas)
        }

        return list
    }

    fun isChange(): Boolean {
        // RectF equality compares the four edges, so any difference from the full range counts as
        // a change.
        return cropRectF != cropRangRectF
    }

    /**
     * Mode values also serve as indices for the handles, drawableResArray and getDrawableBounds;
     * NONE is the -1 that mode holds when idle.
     */
    @Retention(AnnotationRetention.SOURCE)
    @androidx.annotation.IntDef(
        Mode.NONE,
        Mode.LEFT_TOP,
        Mode.RIGHT_TOP,
        Mode.RIGHT_BOTTOM,
        Mode.LEFT_BOTTOM,
        Mode.CENTRE
    )
    annotation class Mode {
        companion object {

            const val NONE = -1
            /**
             * 左上角 0
             */
            const val LEFT_TOP = 0
            const val RIGHT_TOP = 1
            const val RIGHT_BOTTOM = 2
            const val LEFT_BOTTOM = 3
            const val CENTRE = 4
        }
    }
}
