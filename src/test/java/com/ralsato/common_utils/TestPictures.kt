package com.ralsato.common_utils

import android.graphics.Bitmap
import android.os.Looper
import org.opencv.android.Utils
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.robolectric.Shadows.shadowOf

/** Pictures drawn for the tests, and a wait that runs the main looper. */
object TestPictures {
    private fun rgba(r: Int, g: Int, b: Int) = Scalar(r.toDouble(), g.toDouble(), b.toDouble(), 255.0)

    /** A person: head with eyes, brows, nose and mouth, neck and shirt, on a plain blue-grey wall. */
    fun person(w: Int = 400, h: Int = 500): Bitmap {
        OpenCvLoader.load()
        val m = Mat(h, w, CvType.CV_8UC4, rgba(90, 140, 200))
        val cx = w / 2.0
        val cy = h * 0.36
        val fw = w * 0.2
        val skin = rgba(225, 180, 150)
        Imgproc.rectangle(m, Point(cx - fw * 2.2, cy + fw * 1.6), Point(cx + fw * 2.2, h.toDouble()), rgba(200, 40, 40), -1)
        Imgproc.rectangle(m, Point(cx - fw * 0.45, cy + fw), Point(cx + fw * 0.45, cy + fw * 1.8), skin, -1)
        Imgproc.ellipse(m, Point(cx, cy - fw * 0.35), Size(fw * 1.05, fw * 1.0), 0.0, 180.0, 360.0, rgba(50, 30, 20), -1)
        Imgproc.ellipse(m, Point(cx, cy), Size(fw, fw * 1.3), 0.0, 0.0, 360.0, skin, -1)
        for (s in listOf(-1, 1)) {
            val ex = cx + s * fw * 0.42
            val ey = cy - fw * 0.2
            Imgproc.line(m, Point(ex - fw * 0.25, ey - fw * 0.28), Point(ex + fw * 0.25, ey - fw * 0.3), rgba(60, 40, 30), (fw * 0.09).toInt())
            Imgproc.ellipse(m, Point(ex, ey), Size(fw * 0.3, fw * 0.18), 0.0, 0.0, 360.0, rgba(170, 120, 100), -1)
            Imgproc.ellipse(m, Point(ex, ey), Size(fw * 0.22, fw * 0.11), 0.0, 0.0, 360.0, rgba(250, 250, 250), -1)
            Imgproc.circle(m, Point(ex, ey), (fw * 0.1).toInt(), rgba(30, 20, 20), -1)
        }
        Imgproc.line(m, Point(cx, cy - fw * 0.1), Point(cx - fw * 0.08, cy + fw * 0.35), rgba(180, 130, 110), (fw * 0.06).toInt())
        Imgproc.ellipse(m, Point(cx, cy + fw * 0.7), Size(fw * 0.35, fw * 0.12), 0.0, 0.0, 360.0, rgba(150, 50, 60), -1)
        Imgproc.GaussianBlur(m, m, Size(0.0, 0.0), 1.5)
        return toBitmap(m)
    }

    /** A plain wall with no one on it. */
    fun wall(w: Int = 400, h: Int = 500): Bitmap {
        OpenCvLoader.load()
        return toBitmap(Mat(h, w, CvType.CV_8UC4, rgba(90, 140, 200)))
    }

    private fun toBitmap(m: Mat): Bitmap {
        val bmp = Bitmap.createBitmap(m.cols(), m.rows(), Bitmap.Config.ARGB_8888)
        Utils.matToBitmap(m, bmp)
        m.release()
        return bmp
    }

    /** Runs the main looper until done() holds or 30 s pass. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
