package com.ralsato.common_utils.imageSeparation

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.ralsato.common_utils.imageSeparation.Listener.OnImageSeparationResultListener

/**
 * A segmentation: one type per pixel (0 background, ImageSeparationUtil.TYPE_HUMAN the person).
 */
class ImageSegmentationResult internal constructor(
    val width: Int,
    val height: Int,
    private val types: ByteArray,
    private val listener: OnImageSeparationResultListener?
) {
    fun contain(type: Int): Boolean = types.any { it.toInt() == type }

    /** The mask of one type: opaque white where it is, transparent elsewhere. */
    fun bySingleTypeToMaskBitmap(type: Int): Bitmap {
        val pixels = IntArray(types.size) { if (types[it].toInt() == type) Color.WHITE else Color.TRANSPARENT }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Builds the mask off the main thread and hands it to listener (the util's listener when
     * null) through onAsyncResult.
     */
    fun bySingleTypeToMaskBitmapAsync(type: Int, listener: OnImageSeparationResultListener?) {
        val target = listener ?: this.listener
        val main = Handler(Looper.getMainLooper())
        ImageSeparationUtil.executor.execute {
            val mask = try {
                bySingleTypeToMaskBitmap(type)
            } catch (e: Exception) {
                null
            }
            main.post { target?.onAsyncResult(mask) }
        }
    }
}
