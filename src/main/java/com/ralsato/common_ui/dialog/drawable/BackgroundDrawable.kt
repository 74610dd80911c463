/*
 * Draws a rounded rectangle from two cached paths: an outer stroke outline and an inner fill inset
 * inside it, each coloured by a LinearGradientBean. Any change to bounds, padding, corner radii,
 * spacing or gradient direction goes through updateBounds. That method rebuilds both paths,
 * recomputes the gradient endpoints and rebinds each bean to its Paint, while draw only replays
 * the cached paths. Beans report their own colour changes through onChange, which rebinds the
 * paint without rebuilding the paths. Alpha and colour filter are applied to both paints.
 */
package com.ralsato.common_ui.dialog.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.Size

import com.ralsato.common_ui.utils.LinearGradientBean

class BackgroundDrawable : Drawable(), LinearGradientBean.OnLinearGradientChangeListener {
    private val strokePath = Path()
    private val solidPath = Path()
    val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    val solidPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }


    /**
     * 单位像素
     */
    var cornerRadius = 0F
        set(value) {
            if (field == value)
                return
            field = value
            updateBounds()
            invalidateSelf()
        }

    /**
     * When non-null, these per-corner values override cornerRadius. Updates happen only when the
     * content differs, so editing an already assigned array in place and assigning it again counts
     * as no change.
     */
    @Size(value = 8)
    var cornerRadii: FloatArray? = null
        set(value) {
            //参数变动时才去改变
            if (null != field) {
                if (null == value) {
                    field = value
                    updateBounds()
                    invalidateSelf()
                    return
                }
                if (!value.contentEquals(field)) {
                    field = value
                    updateBounds()
                    invalidateSelf()
                }
            } else if (null != value) {
                field = value
                updateBounds()
                invalidateSelf()
            }
        }


    /**
     * Only the paint width is updated here. The path insets that depend on strokeWidth are rebuilt
     * on the next updateBounds call.
     */
    var strokeWidth = 0F
        set(value) {
            if (field == value)
                return
            field = value
            strokePaint.strokeWidth = value
            invalidateSelf()
        }


    /**
     * Scratch array reused for the inner fill's reduced radii, created with 8 zeros on first read.
     */
    @Size(value = 8)
    private var cornerRadiiTem: FloatArray? = null
        get() {
            var temp = field
            if (null == temp) {
                temp = FloatArray(8)
                field = temp
            }
            return temp
        }


    /**
     * Gap between the stroke outline and the fill, subtracted from both the fill's insets and its
     * corner radii.
     */
    var borderSpacing = 0F
        set(value) {
            if (field != value) {
                field = value
                updateBounds()
                invalidateSelf()
            }
        }

    var strokeColor: LinearGradientBean = LinearGradientBean().apply {
        onLinearGradientChangeListener = this@BackgroundDrawable
    }
        set(value) {
            value.onLinearGradientChangeListener = this
            field = value
            // Paths and endpoints are recomputed only when the new bean reports isChange, but the
            // listener is registered either way.
            if (value.isChange) {
                updateBounds()
                invalidateSelf()
            }
        }

    var strokeColorGradientAngle = 0
        set(value) {
            // Values other than 0, 90, 180 and 270 are ignored without error.
            if (value != field && checkAngle(value)) {
                field = value
                updateBounds()
                invalidateSelf()
            }
        }

    var solidColor: LinearGradientBean = LinearGradientBean().apply {
        onLinearGradientChangeListener = this@BackgroundDrawable
    }
        set(value) {
            value.onLinearGradientChangeListener = this
            field = value
            if (value.isChange) {
                updateBounds()
                invalidateSelf()
            }
        }
    var solidColorGradientAngle = 0
        set(value) {
            if (value != field && checkAngle(value)) {
                field = value
                updateBounds()
                invalidateSelf()
            }
        }

    private var mAlpha = 0XFF

    /**
     * Only 0, 90, 180 and 270 are supported.
     */
    private fun checkAngle(angle: Int): Boolean {
        return angle == 0 || angle == 90 || angle == 180 || angle == 270
    }


    /**
     * Maps the angle to gradient endpoints running through the centre line of the given rectangle:
     * 0 goes left to right, 90 bottom to top, 180 right to left and 270 top to bottom. For a rect
     * 0,0,100,50 at 90, the line runs from (50,50) to (50,0).
     */
    private fun updateAngle(
        bean: LinearGradientBean,
        angle: Int,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        val startX: Float
        val startY: Float
        val endX: Float
        val endY: Float
        when (angle) {
            0 -> {
                startX = left
                startY = (top + bottom) / 2
                endX = right
                endY = startY
            }
            90 -> {
                startX = (left + right) / 2
                startY = bottom
                endX = startX
                endY = top
            }
            180 -> {
                startX = right
                startY = (top + bottom) / 2
                endX = left
                endY = startY
            }
            270 -> {
                startX = (left + right) / 2
                startY = top
                endX = startX
                endY = bottom
            }
            else -> return
        }
        bean.set(
            startX,
            startY,
            endX,
            endY,false
        )
    }


    /**
     * The path is reset first, so an inverted rectangle (insets larger than the bounds) leaves it
     * empty and draw skips it. The stroke path uses the radii as given. The fill subtracts
     * strokeWidth and borderSpacing and clamps at zero, so radius 10, stroke 4 and spacing 2 give
     * 4.
     */
    private fun addRoundRect(
        path: Path,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        isStroke: Boolean = false
    ) {
        path.reset()
        if (left > right || top > bottom)
            return
        val radii: FloatArray? = this.cornerRadii
        if (null != radii) {
            val temp =
                if (isStroke)
                    radii
                else {
                    val dest: FloatArray = cornerRadiiTem!!
                    // Entries beyond the 8 slots of the scratch array are skipped.
                    radii.indices.forEach {
                        if (it < dest.size) {
                            dest[it] = radii[it] - strokeWidth - borderSpacing
                            if (dest[it] < 0)
                                dest[it] = 0f
                        }
                    }
                    dest
                }
            path.addRoundRect(left, top, right, bottom, temp, Path.Direction.CW)
            return
        }
        var temp: Float = if (isStroke)
            cornerRadius
        else
            cornerRadius - strokeWidth - borderSpacing
        if (temp < 0)
            temp = 0f

        path.addRoundRect(
            left,
            top,
            right,
            bottom,
            temp,
            temp,
            Path.Direction.CW
        )

    }


    override fun draw(canvas: Canvas) {
        // The fill is drawn after the stroke, so it covers any part of the stroke it overlaps.
        if (strokeWidth > 0&&!strokePath.isEmpty)
            canvas.drawPath(strokePath, strokePaint)
        if (!solidPath.isEmpty)
            canvas.drawPath(solidPath, solidPaint)
    }


    /**
     * The outer rect is inset by half the stroke width so that a stroke centred on the path stays
     * inside the bounds, then by the padding. The fill rect moves in a further borderSpacing +
     * strokeWidth / 2. Example: bounds 0,0,100,50, stroke 4, spacing 2 and no padding give a
     * stroke rect of 2,2,98,48 and a fill rect of 6,6,94,44.
     */
    private fun updateBounds(mBounds: Rect?= null) {
        // onBoundsChange passes the new rect explicitly, and other callers fall back to
        // getBounds().
        val bounds= mBounds?:bounds
        var left = bounds.left.toFloat() + strokeWidth / 2
        var top = bounds.top.toFloat() + strokeWidth / 2
        var right = bounds.right.toFloat() - strokeWidth / 2
        var bottom = bounds.bottom.toFloat() - strokeWidth / 2
        mPadding?.let {
            left += it.left
            top += it.top
            right -= it.right
            bottom -= it.bottom
        }

        addRoundRect(
            path = strokePath,
            left = left,
            top = top,
            right = right,
            bottom = bottom,
            isStroke = true
        )
        updateAngle(
            bean = strokeColor,
            angle = strokeColorGradientAngle,
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )

        left += borderSpacing + strokeWidth / 2
        top += borderSpacing + strokeWidth / 2
        right -= borderSpacing + strokeWidth / 2
        bottom -= borderSpacing + strokeWidth / 2

        addRoundRect(
            path = solidPath,
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )
        updateAngle(
            bean = solidColor,
            angle = solidColorGradientAngle,
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )
        // Binding happens after updateAngle has set each bean's endpoints.
        strokeColor.bindPaint(strokePaint)
        solidColor.bindPaint(solidPaint)
    }


    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val padding: Rect = createPadding()
        // A newly created padding rect is all zero, so a first call with four zeros only creates
        // it.
        if (left == padding.left && top == padding.top && right == padding.right && bottom == padding.bottom)
            return
        // Kotlin's indexed-set operator here calls Rect.set(left, top, right, bottom) on the
        // stored padding rect.
        padding[left, top, right] = bottom
        updatePadding()
    }

    fun setPadding(rect: Rect?) {
        if (rect != null) {
            setPadding(rect.left, rect.top, rect.right, rect.bottom)
            return
        }
        // A null rect removes the padding, so getPadding falls back to the Drawable default.
        if (null != mPadding) {
            mPadding = null
            updatePadding()
        }
    }


    private var mPadding: Rect? = null
    private fun createPadding(): Rect {
        var temp = mPadding
        if (null == temp) {
            temp = Rect()
            mPadding = temp
        }
        return temp
    }

    private fun updatePadding() {
        updateBounds(bounds)
        invalidateSelf()
    }

    fun setSolidShadowLayer(radius: Float,dx: Float,dy: Float,  @ColorInt color: Int) {
        solidPaint.setShadowLayer(radius, dx, dy, color)
        invalidateSelf()
    }
    fun setStrokeShadowLayer(radius: Float,dx: Float,dy: Float,  @ColorInt color: Int) {
        strokePaint.setShadowLayer(radius, dx, dy, color)
        invalidateSelf()
    }
    fun clearSolidShadowLayer() {
        solidPaint.clearShadowLayer()
        invalidateSelf()
    }

    fun clearStrokeShadowLayer() {
        strokePaint.clearShadowLayer()
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        if (alpha != mAlpha) {
            mAlpha = alpha
            solidPaint.alpha = alpha
            strokePaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (mColorFilter != colorFilter) {
            mColorFilter = colorFilter
            strokePaint.colorFilter = colorFilter
            solidPaint.colorFilter = colorFilter
            invalidateSelf()
        }
    }

    private var mColorFilter: ColorFilter? = null
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getAlpha(): Int {
        return mAlpha
    }

    override fun getColorFilter(): ColorFilter? {
        return mColorFilter
    }

    /**
     * newDrawable returns this same instance, so every Drawable obtained from the constant state
     * shares all its settings; mutate likewise returns this.
     */
    inner class BackgroundState : ConstantState() {
        override fun newDrawable(): Drawable {
            return this@BackgroundDrawable
        }

        override fun getChangingConfigurations(): Int {
            return 0
        }
    }

    private val mBackgroundState: BackgroundState = BackgroundState()
    override fun getConstantState(): ConstantState {
        return mBackgroundState
    }


    override fun mutate(): BackgroundDrawable {
        return this
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(mBounds = bounds)
        invalidateSelf()
    }

    override fun onChange(bean: LinearGradientBean) {
        // Identity comparison picks the paint, and any bean that is not the current solidColor is
        // bound to the stroke paint.
        if(bean === solidColor){
            bean.bindPaint(solidPaint)
        }else{
            bean.bindPaint(strokePaint)
        }
        invalidateSelf()
    }

    /**
     * Reports padding only once setPadding has created it, copying the values into the caller's
     * Rect.
     */
    override fun getPadding(padding: Rect): Boolean {
        return mPadding?.let {
            padding.set(it)
            true
        } ?: super.getPadding(padding)
    }
}
