/*
 * Draws one bitmap fitted and centered in the view, either the original or a cut version made from
 * it. The bitmap sits over a plain or checkerboard backdrop, with an optional frame around the
 * view. setOriginalBitmap stores the source and its fit. Turning isCut on builds the cut bitmap
 * through JniUtils the first time and again after each new original. Each bitmap has a source
 * rectangle over its pixels and a destination rectangle from updateRect, both recomputed in
 * onSizeChanged, and onDraw picks one pair.
 */
package com.ralsato.common_ui.save

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ralsato.common_ui.R
import com.ralsato.common_ui.utils.UIUtil
import com.ralsato.common_utils.jni.JniUtils

class SaveImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 原图
     */
    private var originalBitmap: Bitmap? = null
    /**
     * 裁切后的图片
     */
    private var cutBitmap: Bitmap? = null
    /**
     * 绘制原图的矩形
     */
    private var originalRectF: RectF
    /**
     * 原图的范围
     */
    private var originalRect: Rect
    /**
     * 绘制被切割矩形
     */
    private var cutRectF: RectF

    //裁切框
    private var cutRect: Rect

    /**
     * 控制是否显示裁切部分
     */
    var isCut: Boolean = false
        set(value) {
            // Without a usable original the flag keeps its old value, so setting it before any
            // bitmap is loaded has no effect.
            if (originalBitmap == null || originalBitmap?.isRecycled == true) {
                return
            }
            field = value
            // The cut bitmap is cached and rebuilt only when none exists or when a new original
            // has arrived since isResetPosition was last cleared.
            if (value && (cutBitmap == null || isResetPosition)) {
                isResetPosition = false
                cutBitmap = JniUtils.calculateAlphaBoundAndCut(originalBitmap)
                updateRect(cutBitmap, cutRect, cutRectF)
            }
            invalidate()
        }

    private var bgPaint: Paint
    private var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private var isResetPosition = false

    /**
     * 是否绘制矩形边框
     */
    var isRectangularBorder = false
        set(value) {
            field = value
            invalidate()
        }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ImageFormat {
        companion object {
            const val JPG = 0
            const val PNG = 1
        }
    }

    //支持的图片格式
    @ImageFormat
    private var imageFormat = 0

    /**
     * Only ImageFormat.JPG and ImageFormat.PNG draw a backdrop; any other value leaves the area
     * behind the bitmap undrawn.
     */
    fun setImageFormat(imageFormat: Int) {
        this.imageFormat = imageFormat
        invalidate()
    }


    //绘制范围
    private var dstRectF = RectF()

    /**
     * 绘制的源范围
     */
    private var srcRect = Rect()


    private var paintChessboard: Paint


    fun getOriginalBitmap(): Bitmap? {
        return originalBitmap
    }

    fun setOriginalBitmap(originalBitmap: Bitmap?) {
        try {
            // A null or recycled bitmap is ignored, and the previous original stays.
            if (originalBitmap != null && !originalBitmap.isRecycled) {
                this.originalBitmap = originalBitmap
                isResetPosition = true
                updateRect(originalBitmap, originalRect, originalRectF)
                // Reassigning true reruns the setter, which rebuilds the cut from the new original
                // now rather than on the next toggle.
                if (isCut) {
                    isCut = true
                }
            }
        } catch (e: Exception) {

        }
        invalidate()
    }

    /**
     * 背景颜色
     */
    var bgColor = -0x1
        set(value) {
            // The default -0x1 is opaque white; this paint fills the area behind JPG images.
            field = value
            bgPaint.color = value
            invalidate()
        }

    /**
     * 边框颜色
     */
    var borderColor = -0x1000000
        set(value) {
            field = value
            borderPaint.color = value
            invalidate()
        }

    /**
     * 边框宽度
     */
    var borderWidth = 2
        set(value) {
            borderPaint.strokeWidth = value.toFloat()
            field = value
            invalidate()
        }

    init {
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth.toFloat()
        borderPaint.style = Paint.Style.STROKE


        // Fills the area behind PNG images so that transparent pixels show a checkerboard.
        paintChessboard = UIUtil.createChessBoardPaint(
                UIUtil.dpToPx(10f).toInt(),
                UIUtil.getColor(context, R.color.chessboard_0),
                UIUtil.getColor(context, R.color.chessboard_1)
        )
        paintChessboard.style = Paint.Style.FILL

        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL


        originalRectF = RectF()
        originalRect = Rect()
        cutRectF = RectF()
        cutRect = Rect()
        srcRect = Rect()
    }

    /**
     * 更新测量
     */
    private fun updateRect(bitmap: Bitmap?, rect: Rect, rectF: RectF) {
        bitmap?.let {
            rect.left = 0
            rect.top = 0
            rect.right = bitmap.width
            rect.bottom = bitmap.height

            // Keeps the aspect ratio and centers the image on the spare axis. For a 1200x400 view
            // and a 400x200 bitmap, the ratio is 2 and 400*2=800 fits, giving (200, 0, 1000, 400).
            // For a 400x1000 view, 400 < 2000, so the height becomes 400/2=200, giving (0, 400,
            // 400, 600).
            val ratio = 1.0f * it.width / it.height

            if (width >= height * ratio) {//视图更宽时按高度适配
                val bitmapWidth = (height * ratio).toInt()
                val left = (width - bitmapWidth) / 2.0f

                rectF.left = left
                rectF.top = 0f

                rectF.right = left + bitmapWidth
                rectF.bottom = height.toFloat()

                return
            } else {
                val bitmapHeight = (width / ratio).toInt()
                val top = (height - bitmapHeight) / 2.0f

                rectF.left = 0f
                rectF.top = top

                rectF.right = width.toFloat()
                rectF.bottom = top + bitmapHeight
                return
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val originalBitmap = originalBitmap

        if (originalBitmap != null) {
            var drawBitmap = originalBitmap

            // The cut version is drawn only when the flag is on and a cut bitmap exists.
            if (isCut && cutBitmap != null) {

                drawBitmap = cutBitmap!!
                srcRect.set(cutRect)
                dstRectF.set(cutRectF)
            } else {

                srcRect.set(originalRect)
                dstRectF.set(originalRectF)
            }

            if (imageFormat == ImageFormat.JPG) {
                canvas.drawRect(dstRectF, bgPaint)
            } else if (imageFormat == ImageFormat.PNG) {
                canvas.drawRect(dstRectF, paintChessboard)
            }
            // Drawn after the backdrop, which therefore shows only through transparent pixels
            // inside dstRectF.
            canvas.drawBitmap(drawBitmap, srcRect, dstRectF, bgPaint)
        }

        if (isRectangularBorder) {
            // The frame follows the view bounds rather than the bitmap and is drawn last, on top.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), borderPaint)
        }
    }

    /**
     * Destination rectangles depend on the view size. Before the first layout they are computed
     * against 0x0 and stay empty until this runs.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRect(originalBitmap, originalRect, originalRectF)
        updateRect(cutBitmap, cutRect, cutRectF)
    }

}
