/*
 * Adds one bitmap sticker on top of the erase view's drawing. Setting a bitmap clears its key,
 * sizes and positions it inside idType's canvas area through stickerMatrix, and redraws from any
 * thread. onDraw draws it with that matrix after the base content. isTouch returns stickerMatrix
 * when a point falls on the sticker, and rotation is blocked while it is the gesture target.
 */
package com.melbeno.idphoto.widget.idphoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet

import com.ralsato.common_utils.drawCanvas
import com.ralsato.common_utils.gesture.RotateGestureDetector

import kotlin.jvm.JvmOverloads

abstract class StickersView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        EraseView(context, attrs, defStyleAttr) {
    var sticker: Bitmap? = null
        set(value) {
            // The key is cleared on every assignment, which is why setStickerAndKey assigns the
            // key after the bitmap.
            stickerKey = null
            field = value
            if (value != null) {
                stickerRectF.set(0f, 0f, value.width.toFloat(), value.height.toFloat())
                computeStickerPosition()
            } else {
                stickerRectF.setEmpty()
            }
            // postInvalidate lets this setter run off the main thread.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                invalidate()
            } else {
                postInvalidate()
            }
        }
    var stickerKey: String? = null
    private val stickerRectF = RectF()
    private val positionRectF = RectF()
    open val stickerMatrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        sticker?.drawCanvas(canvas, stickerMatrix, drawPaint)
    }

    fun setStickerAndKey(bitmap: Bitmap?, stickerKey: String?) {
        sticker = bitmap
        this.stickerKey = stickerKey
        invalidate()
    }

    override fun isTouch(x: Float, y: Float): Matrix? = when {
        stickerRectF.isEmpty -> null
        else -> {
            // The hit area is the axis-aligned bounds of the mapped sticker, so a rotated or
            // skewed matrix yields a larger box than the drawn bitmap.
            stickerMatrix.mapRect(positionRectF, stickerRectF)
            if (positionRectF.contains(x, y)) stickerMatrix else null
        }
    }

    private fun computeStickerPosition() {
        val sticker = sticker ?: return
        // The sticker fits within canvasW by canvasH, centered horizontally and bottom-aligned.
        // Example: a 300x200 sticker on a 600x800 canvas gets scale 2, translateX idRectF.left and
        // translateY 400 + idRectF.top.
        val scale =
                (1f * idType.canvasW / sticker.width).coerceAtMost(1f * idType.canvasH / sticker.height)
        val translateX =
                1f * idType.canvasW / 2 - sticker.width * scale / 2 + idRectF.left
        val translateY = idType.canvasH - sticker.height * scale + idRectF.top
        stickerMatrix.apply {
            reset()
            postScale(scale, scale, 0f, 0f)
            postTranslate(translateX, translateY)
        }
    }

    override fun onRotate(detector: RotateGestureDetector): Boolean {
        // When the sticker is the target, the rotate gesture is consumed without being applied;
        // other targets keep the base rotation handling.
        return if (transformMatrix == stickerMatrix) {
            true
        } else {
            super.onRotate(detector)
        }
    }
}
