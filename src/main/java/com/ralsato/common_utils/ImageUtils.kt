package com.ralsato.common_utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.ralsato.common_utils.source.ImageSource
import java.io.IOException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min

/**
 * Decoding within a size, EXIF rotation and shrinking of bitmaps.
 */
object ImageUtils {

    /** The largest width a decoded image keeps: more on devices with 4 GB of RAM or more. */
    @JvmStatic
    val maxSize: Int
        get() = if (AppConfig.isHighConfig) 4096 else 2048

    /**
     * Decodes source rotated by its EXIF orientation, no wider than maxWidth and no higher than
     * maxHeight (sampled by powers of two, then scaled down to fit).
     */
    @JvmStatic
    fun decodeWithSizeLimit(source: ImageSource, maxWidth: Int, maxHeight: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bitmap source hands back its own bitmap instead of filling the bounds. It is scaled
        // into a new bitmap and never recycled, as the source still owns it.
        val decoded = source.decode(bounds)
        if (decoded != null) {
            val scale = min(maxWidth.toFloat() / decoded.width, maxHeight.toFloat() / decoded.height)
            if (scale >= 1f) return decoded
            return Bitmap.createScaledBitmap(
                decoded, max(1, (decoded.width * scale).toInt()), max(1, (decoded.height * scale).toInt()), true
            )
        }
        val rotated = source.getOrientation() % 180 != 0
        val w = if (rotated) bounds.outHeight else bounds.outWidth
        val h = if (rotated) bounds.outWidth else bounds.outHeight
        if (w <= 0 || h <= 0) return null
        var sample = 1
        while (w / (sample * 2) >= maxWidth || h / (sample * 2) >= maxHeight) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = try {
            rotateResult(source, options)
        } catch (e: IOException) {
            return null
        }
        return shrinkImage(bitmap, maxWidth, maxHeight, ScaleLogic.FIT)
    }

    /** The EXIF orientation of a stream in degrees (0, 90, 180, 270). */
    @JvmStatic
    fun getOrientation(inputStream: InputStream?): Int {
        if (inputStream == null) return 0
        return try {
            inputStream.use { ExifInterface(it).rotationDegrees }
        } catch (e: Exception) {
            0
        }
    }

    /** Decodes source with options and turns it upright by its orientation. */
    @JvmStatic
    fun rotateResult(source: ImageSource, options: BitmapFactory.Options?): Bitmap {
        val bitmap = source.decode(options) ?: throw IOException("cannot decode $source")
        val degrees = source.getOrientation()
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        if (result !== bitmap) bitmap.recycle()
        return result
    }

    /**
     * Scales bitmap down into width x height: FIT keeps the whole picture, CROP covers the box.
     * A bitmap that already fits is returned as it is.
     */
    @JvmStatic
    fun shrinkImage(bitmap: Bitmap, width: Int, height: Int, logic: ScaleLogic): Bitmap {
        val sx = width.toFloat() / bitmap.width
        val sy = height.toFloat() / bitmap.height
        val scale = if (logic == ScaleLogic.FIT) min(sx, sy) else max(sx, sy)
        if (scale >= 1f) return bitmap
        val result = Bitmap.createScaledBitmap(
            bitmap, max(1, (bitmap.width * scale).toInt()), max(1, (bitmap.height * scale).toInt()), true
        )
        if (result !== bitmap) bitmap.recycle()
        return result
    }

    /** True when the source decodes to a picture with a size. */
    @JvmStatic
    fun isNotEmptyBmp(source: ImageSource): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bitmap source hands back its bitmap instead of filling the bounds.
        val decoded = source.decode(bounds)
        if (decoded != null) return decoded.width > 0 && decoded.height > 0
        return bounds.outWidth > 0 && bounds.outHeight > 0
    }
}
