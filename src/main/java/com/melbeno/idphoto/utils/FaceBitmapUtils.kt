package com.melbeno.idphoto.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

/**
 * Bitmap helpers for the face/clothing composition.
 */
object FaceBitmapUtils {

    /**
     * The silhouette of [bitmap] filled with [colors]: every pixel keeps its alpha and takes the
     * colour of a top-to-bottom gradient over the colours (one colour fills it solid). A null
     * bitmap gives an empty 1x1 bitmap.
     */
    @JvmStatic
    fun addGradient(bitmap: Bitmap?, colors: IntArray): Bitmap {
        if (bitmap == null || colors.isEmpty()) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        if (colors.size == 1) {
            paint.color = colors[0]
        } else {
            paint.shader = LinearGradient(0f, 0f, 0f, bitmap.height.toFloat(), colors, null, Shader.TileMode.CLAMP)
        }
        canvas.drawRect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat(), paint)
        return result
    }
}
