/*
 * Produces an outlined version of an input bitmap and reports it through OnOutlineListener. Each
 * public setter pushes its setting into an OpenCvOutline, calls onStart, then either reads the
 * cached outline or runs detection on the input. The result of that detection is cached in
 * isDetect. Success sends the outline to onEnd with openCvOutline.scale and dstScale, and failure
 * calls onEmpty. A second path, addOutLine, dilates a shrunken copy of the input into the shared
 * resultBmp on a background coroutine and reports on the main thread.
 */
package com.ralsato.common_utils.operate

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader

import androidx.annotation.ColorInt

import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.CanvasUtils
import com.ralsato.common_utils.L

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * dstW is the target length of the shorter side after scaling; any negative value, including the
 * default, keeps the source size.
 */
class OutlineUtils(private val input: Bitmap, dstW: Float = -1f) {

    private val width = input.width
    private val height = input.height
    var onOutlineListener: OnOutlineListener? = null
    /**
     * addOutLine skips the dilation and only recolours resultBmp when lastRadius equals radius;
     * the two start out different.
     */
    private var lastRadius = -1
    private var radius = 40
    private var isOnlyOutline = true
    private val openCvOutline = OpenCvOutline()
    /**
     * Set from each detection callback; once true, later setter calls reuse
     * openCvOutline.getOutline() instead of detecting again.
     */
    private var isDetect = false

    /**
     * 缩放比和目标图宽高
     */
    private var scale = 1f
    /**
     * Example: a 400x100 input with dstW 200 gives s1 0.5 and s2 2, so dstScale is 2 and the
     * target is 800x200.
     */
    private val dstScale = if (dstW < 0) {
        1f
    } else {
        val s1 = dstW / width
        val s2 = dstW / height
        s1.coerceAtLeast(s2)
    }
    private val dstWidth = (width * dstScale).toInt()
    private val dstHeight = (height * dstScale).toInt()

    fun setOnlyOutline(isOnly: Boolean) {
        isOnlyOutline = isOnly
        openCvOutline.isOnlyOutline = isOnly
    }

    private var showSoft = false
    /**
     * Follows the same flow as the other setters, but afterwards also starts the background
     * dilation path when a colour or image is set.
     */
    fun setSoft(isShow: Boolean) {
        showSoft = isShow
        openCvOutline.setSoft(isShow)
        onOutlineListener?.onStart()
        if (isDetect) {
            openCvOutline.getOutline()?.let { result ->
                resultBmp = result
                onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
            }
        } else {
            openCvOutline.detect(input) {
                isDetect = it
                if (it) {
                    openCvOutline.getOutline()?.let { result ->
                        resultBmp = result
                        onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
                    }
                } else {
                    emptyResult()
                }
            }
        }
        // A zero colour with no image means there is nothing to draw, so the dilation path is
        // skipped.
        if (color == 0 && image == null) {
            return
        }
        startAddOutline(color, image)
    }

    fun setRadius(r: Int) {
        openCvOutline.setRadius(r.toFloat())
        onOutlineListener?.onStart()
        if (isDetect) {
            openCvOutline.getOutline()?.let { result ->
                resultBmp = result
                onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
            }
        } else {
            openCvOutline.detect(input) {
                isDetect = it
                if (it) {
                    openCvOutline.getOutline()?.let { result ->
                        resultBmp = result
                        onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
                    }
                } else {
                    emptyResult()
                }
            }
        }
    }

    fun applyColor(@ColorInt color: Int) {
        L.e("[--------加载纯色轮廓")
        openCvOutline.applyColor(color)
        onOutlineListener?.onStart()
        if (isDetect) {
            openCvOutline.getOutline()?.let { result ->
                resultBmp = result
                onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
            }
        } else {
            openCvOutline.detect(input) {
                isDetect = it
                if (it) {
                    openCvOutline.getOutline()?.let { result ->
                        resultBmp = result
                        onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
                    }
                } else {
                    emptyResult()
                }
            }
        }
    }

    @ColorInt
    private var color = 0
    fun applyBitmap(bitmap: Bitmap?) {
        openCvOutline.applyBitmap(bitmap)
        onOutlineListener?.onStart()
        if (isDetect) {
            openCvOutline.getOutline()?.let { result ->
                resultBmp = result
                onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
            }
        } else {
            openCvOutline.detect(input) {
                isDetect = it
                if (it) {
                    openCvOutline.getOutline()?.let { result ->
                        resultBmp = result
                        onOutlineListener?.onEnd(result, openCvOutline.scale, dstScale)
                    }
                } else {
                    emptyResult()
                }
            }
        }
    }

    private fun emptyResult() {
        onOutlineListener?.onEmpty()
    }

    /**
     * onStart fires on the calling thread; the dilation runs on GlobalScope's default dispatcher
     * and the result is posted to Dispatchers.Main, so onEnd arrives on the main thread.
     */
    private fun startAddOutline(@ColorInt color: Int, bitmap: Bitmap? = null) {
        onOutlineListener?.onStart()
        GlobalScope.launch {
            val out = addOutLine(color, bitmap)
            GlobalScope.launch(Dispatchers.Main) {
                endAddOutline(out)
            }
        }
    }

    /**
     * 在颜色变化时直接使用中间结果进行着色
     */
    private fun replaceOutLine(@ColorInt color: Int, bitmap: Bitmap? = null): Bitmap {
        // SRC_IN keeps the existing alpha of resultBmp, that is the outline shape, and replaces
        // only its colour with the given colour or with the bitmap stretched over the whole target
        // rectangle.
        val canvas = CanvasUtils.getCanvas()
        canvas.setBitmap(resultBmp)
        if (bitmap != null) {
            paint.xfermode = srcIn
            canvas.drawBitmap(bitmap, null, dstRectF, paint)
        } else {
            canvas.drawColor(color, PorterDuff.Mode.SRC_IN)
        }
        // Cleared so the shared paint draws normally on its next use.
        paint.xfermode = null
        return resultBmp
    }

    private fun addOutLine(@ColorInt color: Int, bitmap: Bitmap? = null): Bitmap {
        // The same radius as last time means the outline shape already in resultBmp is still
        // valid, so only the fill is redone.
        if (lastRadius == radius) {
            return replaceOutLine(color, bitmap)
        }
        // Continuing the 800x200 example with radius 40: dstRaius is 80, sw is 0.8 and sh is 0.2,
        // so scale is 0.2 and the input shrinks to 160x40. This leaves room for the dilation to
        // grow by the radius on each side of the shorter dimension. dstRaius must stay below half
        // of each side, or the scaled size is zero or negative and createScaledBitmap throws.
        val dstRaius = (radius * dstScale).toInt()
        val sw = (dstWidth - dstRaius * 2).toFloat() / dstWidth
        val sh = (dstHeight - dstRaius * 2).toFloat() / dstHeight
        scale = sw.coerceAtMost(sh)
        val t = getInput((dstWidth * scale).toInt(), (dstHeight * scale).toInt())
        if (bitmap != null) {
            val canvas = CanvasUtils.getCanvas()
            canvas.setBitmap(resultBmp)
            // The image is tiled with mirroring across all of resultBmp before dilate writes into
            // that same bitmap.
            paint.shader = BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
            canvas.drawPaint(paint)
            paint.shader = null
            CanvasUtils.putCanvas(canvas)
        }
        // The last argument tells dilate whether the shrunken copy is a different object from the
        // input.
        BaseApp.getInstance().rsImgProc.dilate(
            t, resultBmp, dstRaius, color, showSoft, isOnlyOutline, input != t
        )
        return resultBmp
    }

    /**
     * 将原图缩放到指定尺寸
     */
    private fun getInput(dstWidth: Int, dstHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(input, dstWidth, dstHeight, true)
    }

    private fun endAddOutline(bitmap: Bitmap) {
        onOutlineListener?.onEnd(bitmap, scale, dstScale)
    }

    /**
     * Declared after dstWidth and dstHeight, which Kotlin initialises first because property
     * initialisers run in declaration order.
     */
    var resultBmp = createBitmap(dstWidth, dstHeight)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val srcIn = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    /**
     * Covers the full target size, so replaceOutLine stretches a pattern bitmap over the whole
     * result.
     */
    private val dstRectF = RectF(0f, 0f, dstWidth.toFloat(), dstHeight.toFloat())

    private fun createBitmap(
        w: Int, h: Int, config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): Bitmap {
        return Bitmap.createBitmap(w, h, config)
    }

    private var image: Bitmap? = null

    /**
     * Setting image to null after recycling keeps a second call from recycling it again.
     */
    fun onDestroy() {
        image?.recycle()
        image = null
    }
}
