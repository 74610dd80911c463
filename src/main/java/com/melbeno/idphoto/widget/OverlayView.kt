/*
 * Draws a frame drawable stretched to the view, then a face bitmap placed by transformMatrix
 * through a colour filter, then the two eye points of faceBean as red and blue dots.
 * transformMatrix must be set before faceBean, because the faceBean setter maps the eye points
 * into view space once, in place. Later matrix changes do not move the points.
 */
package com.melbeno.idphoto.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.melbeno.idphoto.R
import com.ralsato.common_utils.drawCanvas
import com.ralsato.common_utils.face.FaceBean

class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.photo_frame_3)

    // 去色效果
    private val colorMatrix = ColorMatrix(
        floatArrayOf(
            0.5f, 0.5f, 0.5f, 0F, 0F,
            1f / 3, 1f / 3, 1f / 3, 0F, 0F,
            0.25f, 0.25f, 0.25f, 0F, 0F,
            0F, 0F, 0F, 1F, 0F
        )
    )

    private val colorFilter = ColorMatrixColorFilter(colorMatrix)

    private val paint: Paint = Paint().apply {
        // With round caps, each drawPoint call renders a dot 10 px across.
        strokeWidth = 10F
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Reused buffer for one x,y pair, so mapping a point allocates nothing.
     */
    private val points: FloatArray = FloatArray(2)

    var faceBitmap: Bitmap? = null
    var transformMatrix: Matrix? = null
    var faceBean: FaceBean? = null
        set(value) {
            // The eye PointF objects are changed in place, so assigning the same bean again maps
            // them a second time. postInvalidate lets this setter be called off the UI thread.
            field = value
            field?.apply {
                leftEye?.let { eye ->
                    transformMatrix?.let { matrix ->
                        mapPoints(matrix, eye)
                    }
                }
                rightEye?.let { eye ->
                    transformMatrix?.let { matrix ->
                        mapPoints(matrix, eye)
                    }
                }
            }

            postInvalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawable?.apply {
            setBounds(0, 0, w, h)
        }
    }

    private fun mapPoints(matrix: Matrix, point: PointF) {
        points[0] = point.x
        points[1] = point.y
        matrix.mapPoints(points)
        point.set(points[0], points[1])
    }

    private fun draw(point: PointF, canvas: Canvas, paint: Paint) {
        canvas.drawPoint(point.x, point.y, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawable?.draw(canvas)

        paint.setColorFilter(colorFilter)

        // The bitmap is drawn only when both the matrix and the bitmap are set.
        transformMatrix?.let {
            faceBitmap?.apply {
                drawCanvas(canvas, it, paint)
            }
        }
        // Cleared so that the eye dots keep pure red and blue.
        paint.setColorFilter(null)

        faceBean?.apply {
            paint.setColor(Color.RED)
            leftEye?.apply {
                draw(this, canvas, paint)
            }
            paint.setColor(Color.BLUE)
            rightEye?.apply {
                draw(this, canvas, paint)
            }
        }
    }
}
