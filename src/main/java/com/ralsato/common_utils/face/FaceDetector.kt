/*
 * Runs the face analyzer on a bitmap or a frame and turns each result into a FaceBean with tracing
 * id, width and height as size, and both eye key points. Bitmaps are wrapped into a frame first,
 * so every path ends in the frame-based detector. The single-face methods pick the face with the
 * largest width times height. The async variants run that search in a background coroutine and
 * call back on the main thread, with an empty FaceBean when no face is found. The analyzer is
 * created on first use and shared by all calls on the instance.
 */
package com.ralsato.common_utils.face

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SparseArray

import com.ralsato.common_utils.L
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.face.MLFace
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FaceDetector(val context: Context) {

    /**
     * Fetched from the factory on first access only; later calls reuse the same analyzer.
     */
    val analyzer: MLFaceAnalyzer by lazy {
        MLAnalyzerFactory.getInstance().faceAnalyzer
    }

    /**
     * 异步检测最大面积的人脸，返回FaceBean
     */
    fun detectorOneMaxFacesAsync(bitmap: Bitmap, callback: (FaceBean) -> Unit) {
        // The callback runs on the main dispatcher once the search, started in GlobalScope on its
        // default dispatcher, has completed.
        GlobalScope.launch(Dispatchers.Main) {
            // No face becomes FaceBean(), so callers get faceId 0 and size (0,0) instead of null.
            val deferred = GlobalScope.async { detectorOneMaxFace(bitmap) ?: FaceBean() }
            callback.invoke(deferred.await())
        }
    }

    /**
     * 异步检测最大面积的人脸，返回FaceBean
     */
    fun detectorOneMaxFacesAsync(mlFrame: MLFrame, callback: (FaceBean) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val deferred = GlobalScope.async { detectorOneMaxFace(mlFrame) ?: FaceBean() }
            callback.invoke(deferred.await())
        }
    }

    /**
     * 同步检测人脸, 返回面积最大的人脸,如果图片不含人脸,返回null
     */
    fun detectorOneMaxFace(bitmap: Bitmap): FaceBean? {
        L.e("------开始检测face")
        val detectorFaces = detector(bitmap)
        if (detectorFaces != null) {
            // Starts from the first face, so a single result is returned without any comparison.
            var faceBean: FaceBean = detectorFaces[0]
            L.e("------第一个face:$faceBean")
            if (detectorFaces.size > 1) {
                // maxArea keeps the full Float area, so only a strictly larger face replaces it.
                var maxArea = 0f
                // Example: sizes 100×80 and 120×90 give areas 8000 and 10800, so the second face
                // is chosen.
                for (face in detectorFaces) {
                    val area = face.faceSize.x * face.faceSize.y
                    if (maxArea < area) {
                        maxArea = area
                        faceBean = face
                    }
                }
            }
            return faceBean
        }
        return null
    }

    /**
     * 同步检测人脸, 返回面积最大的人脸,如果图片不含人脸,返回null
     */
    fun detectorOneMaxFace(mlFrame: MLFrame): FaceBean? {
        L.e("------开始检测face")
        val detectorFaces = detector(mlFrame)
        if (detectorFaces != null) {
            // Same selection as the bitmap overload, applied to the frame directly.
            var faceBean: FaceBean = detectorFaces[0]
            L.e("------第一个face:$faceBean")
            if (detectorFaces.size > 1) {
                var maxArea = 0f
                for (face in detectorFaces) {
                    val area = face.faceSize.x * face.faceSize.y
                    if (maxArea < area) {
                        maxArea = area
                        faceBean = face
                    }
                }
            }
            return faceBean
        }
        return null
    }

    /**
     * Returns every face without selection; null when none are found.
     */
    fun detectorFaces(mlFrame: MLFrame): List<FaceBean>? {
        return detector(mlFrame)
    }

    fun detectorFaces(bitmap: Bitmap): List<FaceBean>? {
        return detector(bitmap)
    }

    private fun detector(bitmap: Bitmap): List<FaceBean>? {
        val mlFrame: MLFrame = MLFrame.fromBitmap(bitmap)
        return detector(mlFrame)
    }

    private fun detector(mlFrame: MLFrame): List<FaceBean>? {
        //获取检测结果
        val faceSparseArray: SparseArray<MLFace> = analyzer.analyseFrame(mlFrame)
        // An empty result gives null rather than an empty list, which the callers test for.
        if (faceSparseArray.size() == 0) {
            return null
        }

        //封装检测结果
        var faces: MutableList<FaceBean>? = null
        for (i in 0 until faceSparseArray.size()) {
            // Null entries are skipped; if every entry is null, faces stays null and null is
            // returned.
            val mlFace: MLFace = faceSparseArray.get(i) ?: continue
            val faceId = mlFace.tracingIdentity
            // Width goes into x and height into y; the largest-face search multiplies the two.
            val point = PointF(mlFace.width, mlFace.height)
            val faceBean = FaceBean(faceId, point)
            //5是左眼,11是右眼
            val leftEye = mlFace.getFaceKeyPoint(5)?.run {
                PointF(this.point.x.toFloat(), this.point.y.toFloat())
            }
            faceBean.leftEye = leftEye

            val rightEye = mlFace.getFaceKeyPoint(11)?.run {
                PointF(this.point.x.toFloat(), this.point.y.toFloat())
            }
            faceBean.rightEye = rightEye

            // The list is created only when the first face is added.
            if (faces == null) {
                faces = mutableListOf(faceBean)
            } else {
                faces.add(faceBean)
            }
        }

        return faces
    }
}
