/*
 * Runs portrait segmentation and face detection on one bitmap and reports one combined result once
 * both have answered. Each handler stores its own output and then tries to flip atomicLock from
 * true to false. Only the handler that finds the lock already false, the second to finish, reads
 * the other's output and calls the listener, or reports failure if that output is missing. reset
 * must run before the next detection, because the lock stays false after a round.
 */
package com.melbeno.idphoto.utils

import android.graphics.Bitmap
import com.melbeno.idphoto.BaseApp
import com.ralsato.common_utils.face.FaceBean
import com.ralsato.common_utils.face.FaceDetector
import java.util.concurrent.atomic.AtomicBoolean

class IDPhotoDetection : PortraitDetection.OnPortraitDetectionListener {
    private val portraitDetection: PortraitDetection
    private val faceDetector: FaceDetector

    private var maskResult: Bitmap? = null
    private var faceBeanResult: FaceBean? = null

    interface OnIDPhotoDetectionListener {
        fun onIDPhotoDetectionSuccess(mask: Bitmap, faceBean: FaceBean)
        fun onIDPhotoDetectionFail()
    }

    /**
     * True means no detector has answered yet this round. The first to answer turns it false, and
     * the second then sees its swap fail.
     */
    private val atomicLock = AtomicBoolean(true)

    var listener: OnIDPhotoDetectionListener? = null

    init {
        portraitDetection = PortraitDetection()
        portraitDetection.listener = this
        faceDetector = FaceDetector(BaseApp.context)
    }

    fun detection(src: Bitmap) {
        // A bitmap the portrait side rejects fails at once, without starting either detector or
        // touching the lock.
        if (!portraitDetection.checkAnalyseBitmap(src)) {
            listener?.onIDPhotoDetectionFail()
            return
        }
        portraitDetection.detection(src)
        val facePoint: (FaceBean) -> Unit = {
            this.faceBeanResult = it
            val flag = atomicLock.compareAndSet(true, false)
            if(!flag) {
                val mask = this.maskResult
                if(mask == null){
                    this.listener?.onIDPhotoDetectionFail()
                }else{
                    this.listener?.onIDPhotoDetectionSuccess(mask, it)
                }
            }
        }
        faceDetector.detectorOneMaxFacesAsync(src, facePoint)
    }

    fun reset() {
        // Also re-attaches this as the portrait listener, which release clears.
        atomicLock.set(true)
        this.maskResult = null
        this.faceBeanResult = null
        this.portraitDetection.listener = this
    }


    override fun onPortraitDetectionSuccess(mask: Bitmap) {
        this.maskResult = mask
        val flag = atomicLock.compareAndSet(true, false)
        if(!flag) {
            val faceBeanResult = this.faceBeanResult
            if(faceBeanResult == null){
                this.listener?.onIDPhotoDetectionFail()
            }else{
                this.listener?.onIDPhotoDetectionSuccess(mask, faceBeanResult)
            }
        }
    }

    override fun onPortraitDetectionFail() {
        // A mask failure that comes first reports nothing itself. The face handler later finds
        // maskResult null and reports the failure.
        val flag = atomicLock.compareAndSet(true, false)
        if(!flag) {
            this.listener?.onIDPhotoDetectionFail()
        }
    }

    fun release() {
        listener = null
        portraitDetection.listener = null
        portraitDetection.release()
    }
}
