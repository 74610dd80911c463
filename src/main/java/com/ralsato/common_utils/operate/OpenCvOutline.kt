/*
 * Traces the opaque region of an ARGB bitmap into a vector path with OpenCV and paints an outline
 * around it, stroked in a solid colour or a mirrored image and optionally blurred, with or without
 * the image itself. detect thresholds the alpha channel off the main thread and turns each contour
 * into a closed polygon. Back on the main thread it stores the path in outlineBean and calls
 * applyPath, which shrinks it into transformPath. draw and getOutline both render through onDraw,
 * which uses transformPath, the shared matrix and paint, and the isMix and isOnlyOutline flags.
 */
package com.ralsato.common_utils.operate

import com.ralsato.common_utils.OpenCvLoader

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import androidx.annotation.ColorInt

import com.ralsato.common_utils.CanvasUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.imgproc.Imgproc

class OpenCvOutline {
    companion object {
        /**
         * Kept in the companion, so it is shared by every instance: while any detection runs,
         * detect on any instance reports false at once.
         */
        private var isDetecting = false
    }

    /**
     * These two flags pick the mode in onDraw. isOnlyOutline alone leaves just the ring outside
     * the path. Both erase the stroke wherever the image is opaque. isMix alone draws the image
     * over the stroke. Neither draws the ring plus the image clipped to the path.
     */
    var isOnlyOutline = true
    var isMix = true
    var scale = 1f
        private set

    val transformPath = Path().apply {
        fillType = Path.FillType.EVEN_ODD
    }
    /**
     * Built by applyPath and also used by onDraw to draw the bitmap, so image and path shrink
     * identically.
     */
    private var matrix = Matrix()

    private val contours = arrayListOf<MatOfPoint>()

    var outlineBean = OutlineBean()
    private val dstOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private val srcInMode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    /**
     * One paint serves every drawing step; style, xfermode, shader and mask filter are switched
     * per step and put back, so their order in onDraw matters.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.STROKE
        val color: Int = Color.RED
        this.color = color
    }

    /**
     * Alpha cut-off on the 0–255 scale: THRESH_BINARY keeps only alpha above it, so at 127 alpha
     * 128 is inside and 127 is not.
     */
    var thresh = 127.0

    /**
     * Does the contour search in a background coroutine and calls callback on the main thread.
     * detectBitmap is stored before the work starts, so width and height already follow the new
     * input while it runs.
     */
    fun detect(input: Bitmap, callback: (Boolean) -> Unit) {
        if (!checkDetectBitmap(input) || isDetecting) {
            callback.invoke(false)
            return
        }
        isDetecting = true
        outlineBean.detectBitmap = input
        GlobalScope.launch(Dispatchers.Main) {
            val detectedPath = Path()
            val result = GlobalScope.async {
                OpenCvLoader.load()
                val mRgb = Mat()
                Utils.bitmapToMat(input, mRgb)
                val split = ArrayList<Mat>();
                Core.split(mRgb, split)
                // Without a fourth channel there is no alpha to threshold, so everything is
                // released and the result is false.
                if (split.size < 4) {
                    mRgb.release()
                    split.forEach { it.release() }
                    return@async false
                }

                // The binary alpha mask is written back into mRgb, whose colour data is no longer
                // needed.
                Imgproc.threshold(split[3], mRgb, thresh, 255.0, Imgproc.THRESH_BINARY)
                val contours = createContours()
                contours.clear()

                val hierarchy = Mat()
                //检测轮廓
                Imgproc.findContours(
                    mRgb,
                    contours,
                    hierarchy,
                    Imgproc.RETR_TREE,
                    Imgproc.CHAIN_APPROX_SIMPLE
                )

                detectedPath.reset()
                // Each contour with at least three points becomes its own closed polygon.
                // RETR_TREE also reports inner borders, and the EVEN_ODD fill set below turns
                // those nested polygons into holes.
                for (contour in contours) {
                    val cPoint = contour.toArray()
                    val size = cPoint.size
                    if (size >= 3) {
                        cPoint.first().let {
                            detectedPath.moveTo(it.x.toFloat(), it.y.toFloat())
                        }
                        for (i in 1 until size) {
                            cPoint[i].let {
                                detectedPath.lineTo(it.x.toFloat(), it.y.toFloat())
                            }
                        }
                        detectedPath.close()
                    }
                }
                detectedPath.fillType = Path.FillType.EVEN_ODD
                mRgb.release()
                hierarchy.release()
                split.forEach { it.release() }
                contours.forEach { it.release() }
                return@async true
            }.await()
            // Only a successful run replaces the stored path; a failure keeps the previous
            // outline.
            if (result) {
                outlineBean.path.set(detectedPath)
                outlineBean.path.fillType = Path.FillType.EVEN_ODD
                outlineBean.isDetected = true
                applyPath()
            }
            // The callback runs before isDetecting is cleared, so a detect started from inside it
            // returns false.
            callback.invoke(result)
            isDetecting = false
        }
    }

    private fun checkDetectBitmap(bitmap: Bitmap): Boolean {
        return !bitmap.isRecycled && bitmap.width != 0 && bitmap.height != 0 && bitmap.config == Bitmap.Config.ARGB_8888
    }

    internal fun createContours(): ArrayList<MatOfPoint> {
        contours.clear()
        return contours
    }


    /**
     * Scales the path about the bitmap centre so a stroke of width 2 * radius stays inside the
     * bitmap. Example: width 200, height 100 and radius 10 give 180/200 = 0.9 and 80/100 = 0.8, so
     * scale is 0.8 on both axes. With no size or no path, transformPath is emptied and scale goes
     * back to 1.
     */
    internal fun applyPath() {
        if (outlineBean.width == 0 || outlineBean.height == 0 || outlineBean.path.isEmpty) {
            transformPath.reset()
            scale = 1f
        } else {
            val scaleWidth = (outlineBean.width - outlineBean.radius * 2) / outlineBean.width
            val scaleHeight = (outlineBean.height - outlineBean.radius * 2) / outlineBean.height
            scale = scaleWidth.coerceAtMost(scaleHeight)
            matrix.setScale(
                scale,
                scale,
                outlineBean.width / 2f,
                outlineBean.height / 2f
            )
            outlineBean.path.transform(matrix, transformPath)
        }
    }

    fun setRadius(float: Float): OpenCvOutline {
        if (outlineBean.radius != float) {
            outlineBean.radius = float
            applyPath()
        }
        return this
    }

    /**
     * A colour that differs from the current one clears any image, and a new image resets the
     * colour to 0, so only one of them is in effect.
     */
    fun applyColor(@ColorInt color: Int): OpenCvOutline {
        outlineBean.color = color
        return this
    }

    fun applyBitmap(bitmap: Bitmap?): OpenCvOutline {
        outlineBean.img = bitmap
        return this
    }


    fun setSoft(soft: Boolean): OpenCvOutline {
        outlineBean.isSoft = soft
        return this
    }

    /**
     * A layer the size of the detect bitmap is used whenever a mode erases with DST_OUT, so only
     * what onDraw drew is erased, not what the canvas already held.
     */
    fun draw(canvas: Canvas) {
        outlineBean.detectBitmap?.let { bitmap ->
            val flag = if (!isMix || isOnlyOutline) canvas.saveLayer(
                0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint
            ) else 0
            onDraw(canvas, bitmap)
            if (!isMix || isOnlyOutline)
                canvas.restoreToCount(flag)
        }
    }

    private fun onDraw(canvas: Canvas, bitmap: Bitmap) {
        // With nothing to stroke, outline-only mode has nothing to show; the other modes still
        // draw the image.
        if (outlineBean.isEmpty() || transformPath.isEmpty) {
            if (isOnlyOutline)
                return
        } else {
            // unBindPaint resets alpha to 255, so a translucent outline colour does not fade the
            // bitmap drawn later with the same paint.
            outlineBean.bindPaint(paint)
            canvas.drawPath(transformPath, paint)
            outlineBean.unBindPaint(paint)

            // Filling the path with DST_OUT erases the inner half of the stroke, leaving only the
            // ring outside the shape. In mixed outline-only mode the xfermode instead stays
            // DST_OUT, so the bitmap drawn below erases the stroke.
            if (!isMix) {
                paint.xfermode = dstOutMode
                paint.style = Paint.Style.FILL
                canvas.drawPath(transformPath, paint)
                paint.style = Paint.Style.STROKE
                paint.xfermode = null
            } else if (isOnlyOutline) paint.xfermode = dstOutMode
        }
        if (!isOnlyOutline || isMix) {
            // In a layer of its own the path is filled first, and SRC_IN then keeps the bitmap
            // only where that fill is, clipping the image to the detected shape.
            val flag = if (!isMix) {
                val sc = canvas.saveLayer(
                    0f,
                    0f,
                    canvas.width.toFloat(),
                    canvas.height.toFloat(),
                    paint
                )
                paint.style = Paint.Style.FILL
                canvas.drawPath(transformPath, paint)
                paint.style = Paint.Style.STROKE
                paint.xfermode = srcInMode
                sc
            } else 0
            canvas.drawBitmap(bitmap, matrix, paint)
            if (!isMix)
                canvas.restoreToCount(flag)
            paint.xfermode = null
        }
    }

    /**
     * Renders the current mode into an offscreen bitmap, or returns null before detect was given a
     * bitmap. No layer is needed, since the target starts transparent and DST_OUT can only erase
     * what onDraw drew.
     */
    fun getOutline(): Bitmap? {
        val detectBitmap = outlineBean.detectBitmap
        if (detectBitmap != null) {
            val canvas = CanvasUtils.getCanvas()
            val andToggleBitmap = getOutlineCanvasBitmap()
            canvas.setBitmap(andToggleBitmap)
            onDraw(canvas, detectBitmap)
            CanvasUtils.putCanvas(canvas)
            return andToggleBitmap
        }
        return null
    }

    fun isDetected(): Boolean = outlineBean.isDetected
    /**
     * Takes a bitmap from the ToggleBitmap kept in outlineBean and replaces that holder with two
     * new bitmaps when the detect size has changed.
     */
    private fun getOutlineCanvasBitmap(): Bitmap {
        var holder = outlineBean.outlineResult
        // The result bitmaps are sized from the detect bitmap and reused while that size holds.
        if (holder == null) {
            holder = ToggleBitmap(createBitmap(), createBitmap())
            outlineBean.outlineResult = holder
        }
        var bitmap = holder.getAndToggle()
        if (bitmap.width != outlineBean.width || bitmap.height != outlineBean.height) {
            holder = ToggleBitmap(createBitmap(), createBitmap())
            outlineBean.outlineResult = holder
            bitmap = holder.getAndToggle()
        }
        // Cleared because a reused bitmap still holds the previous render.
        bitmap.eraseColor(Color.TRANSPARENT)
        return bitmap

    }

    private fun createBitmap(): Bitmap {
        val bitmap =
            Bitmap.createBitmap(outlineBean.width, outlineBean.height, Bitmap.Config.ARGB_8888)
        return bitmap
    }


    /**
     * Holds the detection result and the outline's look; width and height follow detectBitmap and
     * are 0 until one is set.
     */
    class OutlineBean {
        val path = Path()
        var isDetected = false
        var detectBitmap: Bitmap? = null

        /**
         * 0 means no colour: bindPaint then leaves the paint's colour unchanged, and isEmpty
         * treats the outline as empty unless an image is set.
         */
        @ColorInt
        var color = 0
            set(value) {
                if (value != field) {
                    img = null
                    field = value
                }
            }
        @get:JvmName("getImage")
        @set:JvmName("setImage")
        var img: Bitmap? = null
            set(value) {
                if (value != field) {
                    bitmapShader = null
                    color = 0
                    field = value
                }
            }
        val width: Int
            get() = detectBitmap?.width ?: 0
        val height: Int
            get() = detectBitmap?.height ?: 0
        var isSoft = false

        /**
         * These caches are rebuilt lazily: the shader is dropped when img changes and the blur
         * when radius changes.
         */
        private var bitmapShader: BitmapShader? = null
        private var blurFilter: BlurMaskFilter? = null
        var outlineResult: ToggleBitmap? = null
        var radius = 0f
            set(value) {
                if (field != value) {
                    blurFilter = null
                    field = value
                }
            }


        /**
         * An image takes priority over a colour. A hard outline uses a stroke of 2 * radius, half
         * of it outside the path. A soft one uses a stroke of radius plus a blur of radius / 2, so
         * radius 10 gives a 10 px stroke blurred by 5.
         */
        fun bindPaint(paint: Paint) {
            img?.let {
                paint.shader = getShader(it)
            } ?: run {
                if (color != 0)
                    paint.color = color
            }

            if (isSoft) {
                paint.maskFilter = getMaskFilter()
                paint.strokeWidth = radius
            } else {
                paint.strokeWidth = radius * 2
            }
        }

        fun unBindPaint(paint: Paint) {
            paint.shader = null
            paint.maskFilter = null
            paint.alpha = 255
        }

        private fun getMaskFilter(): BlurMaskFilter {
            var lBlurMaskFilter = blurFilter
            if (lBlurMaskFilter == null) {
                // onDraw binds the paint only when radius is above 0, so this blur radius is
                // positive.
                lBlurMaskFilter = BlurMaskFilter(radius / 2, BlurMaskFilter.Blur.NORMAL)
                blurFilter = lBlurMaskFilter
            }
            return lBlurMaskFilter
        }

        private fun getShader(it: Bitmap): BitmapShader {
            var lBitmapShader = bitmapShader
            if (lBitmapShader == null) {
                lBitmapShader =
                    BitmapShader(it, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
                bitmapShader = lBitmapShader
            }
            return lBitmapShader
        }

        /**
         * True when there is nothing to paint with or no stroke width.
         */
        fun isEmpty(): Boolean = ((color == 0 && img == null) || radius <= 0)

        /**
         * Recycles only img; detectBitmap and outlineResult are left untouched.
         */
        fun release() {
            img?.recycle()

        }

        override fun toString(): String {
            return "OutlineBean(path=$path, isDetected=$isDetected, detectBitmap=$detectBitmap, color=$color, img=$img, showSoft=$isSoft, bitmapShader=$bitmapShader, blurFilter=$blurFilter, outlineResult=$outlineResult, radius=$radius)"
        }
    }
}
