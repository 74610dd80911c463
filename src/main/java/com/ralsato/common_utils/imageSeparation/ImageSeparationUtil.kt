package com.ralsato.common_utils.imageSeparation

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.ralsato.common_utils.OpenCvLoader
import com.ralsato.common_utils.imageSeparation.Listener.OnImageSeparationResultListener
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

/**
 * Portrait cut-out: the largest face found seeds OpenCV's grabCut, which then separates the
 * person from the background. A picture without a face gives a result without TYPE_HUMAN.
 */
class ImageSeparationUtil private constructor(private val build: Build) {

    companion object {
        const val TYPE_BACKGROUND = 0
        const val TYPE_HUMAN = 1
        /** The long side the picture is segmented at; the mask is scaled back to full size. */
        private const val WORK_SIZE = 400

        internal val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    }

    class Build {
        internal var analyzerType = 0
        internal var sceneType = 0
        internal var exact = false
        internal var listener: OnImageSeparationResultListener? = null

        fun setAnalyzerType(type: Int) = apply { analyzerType = type }
        fun setSceneType(type: Int) = apply { sceneType = type }
        /** Exact runs more grabCut rounds. */
        fun setExact(exact: Boolean) = apply { this.exact = exact }
        fun setResultListener(listener: OnImageSeparationResultListener?) = apply { this.listener = listener }
        fun build() = ImageSeparationUtil(this)
    }

    @Volatile
    private var released = false
    private var refineEdgeGrade = 0
    private val main = Handler(Looper.getMainLooper())

    /** Softens the mask's edge: 0 keeps it hard, each grade blurs it one pixel more. */
    fun setRefineEdgeGrade(grade: Int) {
        refineEdgeGrade = grade
    }

    fun asyncAnalyseFrame(bitmap: Bitmap) {
        executor.execute {
            val result = try {
                analyseFrame(bitmap)
            } catch (e: Exception) {
                main.post { if (!released) build.listener?.onFailure(e) }
                return@execute
            }
            main.post { if (!released) build.listener?.onSuccess(result) }
        }
    }

    fun analyseFrame(bitmap: Bitmap): ImageSegmentationResult {
        OpenCvLoader.load()
        val w = bitmap.width
        val h = bitmap.height
        val scale = min(1.0, WORK_SIZE.toDouble() / max(w, h))
        val small = Bitmap.createScaledBitmap(
            bitmap, max(1, (w * scale).toInt()), max(1, (h * scale).toInt()), true
        )
        val types = ByteArray(w * h)
        val faces = MLAnalyzerFactory.getInstance().faceAnalyzer.analyseFrame(MLFrame.fromBitmap(small))
        var face: android.graphics.Rect? = null
        for (i in 0 until faces.size()) {
            val border = faces.valueAt(i).border
            if (face == null || border.width() * border.height() > face.width() * face.height()) face = border
        }
        if (face != null) {
            val mask = cutPerson(small, face)
            val full = Mat()
            Imgproc.resize(mask, full, Size(w.toDouble(), h.toDouble()), 0.0, 0.0, Imgproc.INTER_LINEAR)
            if (refineEdgeGrade > 0) {
                Imgproc.GaussianBlur(full, full, Size(0.0, 0.0), refineEdgeGrade.toDouble())
            }
            val data = ByteArray(w * h)
            full.get(0, 0, data)
            for (i in data.indices) {
                if ((data[i].toInt() and 0xff) >= 128) types[i] = TYPE_HUMAN.toByte()
            }
            mask.release()
            full.release()
        }
        if (small !== bitmap) small.recycle()
        return ImageSegmentationResult(w, h, types, build.listener)
    }

    /**
     * grabCut seeded by the face: the face's core is sure person, a body region below and beside
     * it probable person, the rest probable background and the picture's border sure background.
     * Gives 255 for the person, 0 elsewhere.
     */
    private fun cutPerson(bitmap: Bitmap, face: android.graphics.Rect): Mat {
        val rgba = Mat()
        Utils.bitmapToMat(bitmap, rgba)
        val rgb = Mat()
        Imgproc.cvtColor(rgba, rgb, Imgproc.COLOR_RGBA2RGB)
        val cols = rgb.cols()
        val rows = rgb.rows()
        val mask = Mat(rows, cols, CvType.CV_8UC1, Scalar(Imgproc.GC_PR_BGD.toDouble()))
        val fw = face.width()
        val fh = face.height()
        fun clip(x: Int, y: Int, right: Int, bottom: Int): Rect {
            val l = x.coerceIn(0, cols - 1)
            val t = y.coerceIn(0, rows - 1)
            return Rect(l, t, max(1, right.coerceIn(0, cols) - l), max(1, bottom.coerceIn(0, rows) - t))
        }
        // Head and shoulders: the face widened, from above the hair down to the bottom.
        mask.submat(clip(face.left - fw / 4, face.top - fh / 3, face.right + fw / 4, face.bottom + fh / 2))
            .setTo(Scalar(Imgproc.GC_PR_FGD.toDouble()))
        mask.submat(clip(face.left - fw, face.bottom + fh / 2, face.right + fw, rows))
            .setTo(Scalar(Imgproc.GC_PR_FGD.toDouble()))
        mask.submat(clip(face.left + fw / 4, face.top + fh / 4, face.right - fw / 4, face.bottom - fh / 6))
            .setTo(Scalar(Imgproc.GC_FGD.toDouble()))
        // A thin border is sure background, except under the body where the person leaves the picture.
        val edge = max(1, min(cols, rows) / 50)
        mask.submat(Rect(0, 0, cols, edge)).setTo(Scalar(Imgproc.GC_BGD.toDouble()))
        mask.submat(Rect(0, 0, edge, rows)).setTo(Scalar(Imgproc.GC_BGD.toDouble()))
        mask.submat(Rect(cols - edge, 0, edge, rows)).setTo(Scalar(Imgproc.GC_BGD.toDouble()))
        val bgModel = Mat()
        val fgModel = Mat()
        Imgproc.grabCut(rgb, mask, Rect(), bgModel, fgModel, if (build.exact) 5 else 2, Imgproc.GC_INIT_WITH_MASK)
        // Sure and probable person become 255.
        val sure = Mat()
        val probable = Mat()
        Core.compare(mask, Scalar(Imgproc.GC_FGD.toDouble()), sure, Core.CMP_EQ)
        Core.compare(mask, Scalar(Imgproc.GC_PR_FGD.toDouble()), probable, Core.CMP_EQ)
        val person = Mat()
        Core.bitwise_or(sure, probable, person)
        listOf(rgba, rgb, mask, bgModel, fgModel, sure, probable).forEach { it.release() }
        return person
    }

    fun release() {
        released = true
    }
}
