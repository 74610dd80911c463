/*
 * Loads an image file and shrinks it, keeping its aspect ratio, so it fits within a maximum width
 * and height.
 */
package com.melbeno.idphoto.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import java.io.FileInputStream

object BitmapZoomUtil {
    fun resizeImage(imagePath: String, maxWidth: Int, maxHeight: Int): Bitmap? {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val inputStream = FileInputStream(imagePath)

            // The full image is decoded here, and one already within both limits is returned
            // unchanged.
            val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            val originalWidth = originalBitmap.width
            val originalHeight = originalBitmap.height

            if (originalWidth <= maxWidth && originalHeight <= maxHeight){
                return originalBitmap
            }

            val scaleWidth = maxWidth.toFloat() / originalWidth
            val scaleHeight = maxHeight.toFloat() / originalHeight
            // The smaller ratio makes both sides fit: 4000x3000 into 1000x1000 gives 0.25 and
            // 0.333, so scale 0.25 and a 1000x750 result.
            val scale = minOf(scaleWidth, scaleHeight)

            val matrix = Matrix()
            matrix.postScale(scale, scale)

            return Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, false)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
