/*
 * A ring-shaped progress indicator: a full circle is drawn as the track, and an arc over it sweeps
 * clockwise from the top in proportion to progress over max. The geometry is computed once per
 * size change and reused by every draw.
 */
package com.melbeno.idphoto.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularLoadView: View {

    private var mPaint: Paint? = null

    private var mRoundPaint: Paint? = null

    private var mProgress = 0

    private var mMax = 100

    private var mRectF: RectF? = null

    var radius = 0f
    var centerX = 0f
    var centerY = 0f

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Both paints stroke 12 pixels wide. Only the progress paint has round caps, and the track
     * uses its own color.
     */
    private fun init() {
        mPaint = Paint()
        mPaint!!.run {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 12f
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
        }
        mRoundPaint = Paint()
        mRoundPaint!!.run {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 12f
            color = Color.parseColor("#80ffffff")
        }
        mRectF = RectF()
    }

    fun setProgress(progress: Int) {
        this.mProgress = progress
        invalidate()
    }

    /**
     * Unlike setProgress, this does not invalidate, so a new max shows only at the next redraw.
     */
    fun setMax(max: Int) {
        this.mMax = max
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = (width / 2).toFloat()
        centerY = (height / 2).toFloat()
        // Subtracting 10 keeps the 12-pixel stroke, which extends 6 pixels on each side of the
        // circle, inside the view. For example, a 200 by 100 view gives center (100, 50), radius
        // 40 and an arc rect from (60, 10) to (140, 90).
        radius = Math.min(centerX, centerY) - 10
        mRectF!!.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(centerX, centerY, radius, mRoundPaint!!)
        // Integer math truncates, so progress 33 of max 100 gives 11880 / 100 = 118 degrees. The
        // -90 start puts the arc's origin at 12 o'clock.
        val angle = mProgress * 360 / mMax
        canvas.drawArc(mRectF!!, -90f, angle.toFloat(), false, mPaint!!)
    }
}
