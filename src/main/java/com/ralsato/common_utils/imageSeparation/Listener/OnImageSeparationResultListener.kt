package com.ralsato.common_utils.imageSeparation.Listener

import android.graphics.Bitmap
import com.ralsato.common_utils.imageSeparation.ImageSegmentationResult

/**
 * Told on the main thread: the segmentation's result or failure, then each mask asked for.
 */
interface OnImageSeparationResultListener {
    fun onAsyncResult(bitmap: Bitmap?)
    fun onSuccess(result: ImageSegmentationResult)
    fun onFailure(e: Exception?)
}
