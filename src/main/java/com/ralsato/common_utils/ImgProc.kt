package com.ralsato.common_utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Grows the opaque area of a cut-out by a radius and paints the grown band into dst.
 */
class ImgProc {

    /**
     * dst keeps what it holds (a pattern) where the band is, or takes color when dst is empty;
     * soft blurs the band's edge; unless onlyOutline, src is drawn on top. srcScaled tells that
     * src was already scaled to dst's size.
     */
    fun dilate(
        src: Bitmap, dst: Bitmap, radius: Int, color: Int,
        soft: Boolean, onlyOutline: Boolean, srcScaled: Boolean
    ) {
        OpenCvLoader.load()
        val w = dst.width
        val h = dst.height
        val input = if (srcScaled || (src.width == w && src.height == h)) src
        else Bitmap.createScaledBitmap(src, w, h, true)
        val pixels = IntArray(w * h)
        input.getPixels(pixels, 0, w, 0, 0, w, h)
        val alpha = Mat(h, w, CvType.CV_8UC1)
        alpha.put(0, 0, ByteArray(w * h) { (pixels[it] ushr 24).toByte() })
        if (radius > 0) {
            val kernel = Imgproc.getStructuringElement(
                Imgproc.MORPH_ELLIPSE, Size(radius * 2.0 + 1, radius * 2.0 + 1)
            )
            Imgproc.dilate(alpha, alpha, kernel)
        }
        if (soft && radius > 1) Imgproc.GaussianBlur(alpha, alpha, Size(0.0, 0.0), radius / 3.0)
        val band = ByteArray(w * h)
        alpha.get(0, 0, band)
        alpha.release()
        val out = IntArray(w * h)
        dst.getPixels(out, 0, w, 0, 0, w, h)
        val hasPattern = out.any { Color.alpha(it) != 0 }
        for (i in out.indices) {
            val a = band[i].toInt() and 0xff
            val base = if (hasPattern) out[i] else color
            out[i] = (base and 0x00ffffff) or (Color.alpha(base) * a / 255 shl 24)
        }
        dst.setPixels(out, 0, w, 0, 0, w, h)
        if (!onlyOutline) {
            Canvas(dst).drawBitmap(input, null, Rect(0, 0, w, h), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        if (input !== src) input.recycle()
    }
}

/** Loads OpenCV's native library once. */
object OpenCvLoader {
    @Volatile
    private var loaded = false

    @JvmStatic
    @Synchronized
    fun load() {
        if (!loaded) {
            nu.pattern.OpenCV.loadLocally()
            loaded = true
        }
    }
}
