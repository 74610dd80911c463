/*
 * Runs portrait segmentation on a bitmap in two asynchronous stages and reports through
 * OnPortraitDetectionListener. detection validates and submits the frame, onSuccess checks for the
 * portrait segment and requests its mask, and the mask arrives in onAsyncResult; every rejection
 * or failure ends in onPortraitDetectionFail.
 */
package com.melbeno.idphoto.utils

import android.graphics.Bitmap
import com.ralsato.common_utils.imageSeparation.ImageSegmentationResult
import com.ralsato.common_utils.imageSeparation.ImageSeparationUtil
import com.ralsato.common_utils.imageSeparation.Listener.OnImageSeparationResultListener
import java.util.concurrent.atomic.AtomicBoolean

class PortraitDetection: OnImageSeparationResultListener {
    var listener: OnPortraitDetectionListener? = null
    private var src: Bitmap? = null

    /**
     * Lazy, so the segmentation engine is only created by the first detection whose bitmap passes
     * the check.
     */
    private val imageSeparationUtil: ImageSeparationUtil by lazy {
        ImageSeparationUtil.Build().setAnalyzerType(0)
            .setSceneType(0)
            .setExact(true)
            .setResultListener(this).build()
    }

    private val isRelease = AtomicBoolean()

    fun detection(src: Bitmap) {
        if (!checkAnalyseBitmap(src)) {
            listener?.onPortraitDetectionFail()
            return
        }
        this.src = src
        imageSeparationUtil.setRefineEdgeGrade(2)
        imageSeparationUtil.asyncAnalyseFrame(src)
    }

    fun checkAnalyseBitmap(bitmap: Bitmap): Boolean {
        if (bitmap.isRecycled) {
            return false
        }
        // Both sides must be at least 224 pixels; a 300 x 200 bitmap fails on its height.
        return bitmap.width >= 224 && bitmap.height >= 224
    }

    override fun onAsyncResult(bitmap: Bitmap?) {
        if (bitmap == null) {
            listener?.onPortraitDetectionFail()
        } else {
            listener?.onPortraitDetectionSuccess(bitmap)
        }
    }

    override fun onSuccess(result: ImageSegmentationResult) {
        // segment type 1 is the portrait (human) mask
        if (!result.contain(1)) {
            listener?.onPortraitDetectionFail()
        } else {
            // After release no mask is requested, and the listener gets no callback for this
            // result.
            if (!isRelease.get()) {
                result.bySingleTypeToMaskBitmapAsync(1, null)
            }
        }
    }

    override fun onFailure(e: Exception?) {
        listener?.onPortraitDetectionFail()
    }

    fun release() {
        // compareAndSet lets only the first call through; src is set only after a bitmap passed
        // the check, which is also when the lazy engine was created, so an unused engine is not
        // built just to be released.
        if (isRelease.compareAndSet(false, true) && src != null) {
            imageSeparationUtil.release()
        }
    }

    interface OnPortraitDetectionListener {
        fun onPortraitDetectionFail()
        fun onPortraitDetectionSuccess(bitmap: Bitmap)
    }
}
