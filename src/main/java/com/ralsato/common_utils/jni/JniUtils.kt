package com.ralsato.common_utils.jni

import android.graphics.Bitmap
import android.graphics.Color

/**
 * Stand-in for the project's native library, which is absent: it holds no key and verifies no
 * payment. getAccKey gives an empty app id, isCrackPay never reports a payment as passed, and
 * payResultString only names the status it was given. The image helpers do their work in Kotlin.
 */
object JniUtils {
    @JvmStatic
    fun getAccKey(): String = ""

    /** No payment is verified here, so none passes. */
    @JvmStatic
    fun isCrackPay(status: String?): Boolean = false

    @JvmStatic
    fun payResultString(status: String?, chinese: Boolean): String =
        if (chinese) "支付结果：$status" else "Payment result: $status"

    @JvmStatic
    fun hasTransparentPixels(bitmap: Bitmap): Boolean {
        if (!bitmap.hasAlpha()) return false
        val row = IntArray(bitmap.width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
            if (row.any { Color.alpha(it) != 255 }) return true
        }
        return false
    }

    /** The bitmap cut to the bounds of its non-transparent pixels; null when all are transparent. */
    @JvmStatic
    fun calculateAlphaBoundAndCut(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        var left = w
        var top = h
        var right = -1
        var bottom = -1
        for (y in 0 until h) for (x in 0 until w) {
            if (Color.alpha(pixels[y * w + x]) != 0) {
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        if (right < 0) return null
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
    }
}
