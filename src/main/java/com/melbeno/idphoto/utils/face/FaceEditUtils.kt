package com.melbeno.idphoto.utils.face

import android.graphics.Matrix
import com.melbeno.idphoto.bean.FaceBean

/**
 * Geometry between two detected faces.
 */
object FaceEditUtils {

    /**
     * The matrix that lays the model face [modelFace] onto [photoFace]: it maps the model's left
     * and right eye onto the photo's, so it scales by the ratio of the eye distances, rotates by
     * the difference of the eye-line angles and moves the eyes into place.
     */
    @JvmStatic
    fun getModelFaceMatrix(modelFace: FaceBean, photoFace: FaceBean): Matrix {
        val src = floatArrayOf(
            modelFace.leftEyePointX.toFloat(), modelFace.leftEyePointY.toFloat(),
            modelFace.rightEyePointX.toFloat(), modelFace.rightEyePointY.toFloat()
        )
        val dst = floatArrayOf(
            photoFace.leftEyePointX.toFloat(), photoFace.leftEyePointY.toFloat(),
            photoFace.rightEyePointX.toFloat(), photoFace.rightEyePointY.toFloat()
        )
        return Matrix().apply { setPolyToPoly(src, 0, dst, 0, 2) }
    }
}
