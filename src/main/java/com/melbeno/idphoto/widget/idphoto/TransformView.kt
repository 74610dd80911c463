/*
 * Routes touches either to a gesture helper or to subclass code, applying drags, pinches and
 * twists to a Matrix the subclass picks. Each ACTION_DOWN asks isTouch for the matrix to edit, or
 * null for none. With isTransform on, every event goes to GestureUtils, which holds this view as
 * its TouchIntercept, and the onMove, onScale and onRotate overrides post-multiply that matrix.
 * With it off, single-finger events go to onTouch. A second finger hands events to GestureUtils
 * until ACTION_UP, with onTwoFingersTouch(true) at the start and onTwoFingersTouch(false) at the
 * end.
 */
package com.melbeno.idphoto.widget.idphoto

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.annotation.IntRange
import com.ralsato.common_utils.gesture.GestureUtils
import com.ralsato.common_utils.gesture.RotateGestureDetector
import kotlin.jvm.JvmOverloads

abstract class TransformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MeasureView(context, attrs, defStyleAttr), GestureUtils.TouchIntercept {
    private val gestureUtils by lazy { GestureUtils(context, 6, this) }

    /**
     * Set on the first ACTION_POINTER_DOWN while isTransform is off and cleared on ACTION_UP;
     * while it is set, every event goes to the gesture helper.
     */
    private var isPointerDown = false
    open var transformMatrix: Matrix? = null
    var isTransform = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        // The matrix is chosen before the gesture helper sees the event, so this gesture's
        // callbacks act on the matrix under the touch point.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            transformMatrix = isTouch(event.x, event.y)
        }

        if (isTransform) {
            val result = gestureUtils.onTouchEvent(event)
            invalidate()
            return result
        }

        if (MotionEvent.ACTION_UP == event.actionMasked && isPointerDown && !isTransform) {
            isPointerDown = false
            onTwoFingersTouch(false)
            return true
        }

        // 仅在初始下按时触发 onTwoFingersTouch，避免第三指按下时再次触发
        if (MotionEvent.ACTION_POINTER_DOWN == event.actionMasked || (isPointerDown && !isTransform)) {
            if (!isPointerDown) {
                onTwoFingersTouch(true)
            }
            isPointerDown = true
            val result = gestureUtils.onTouchEvent(event)
            invalidate()
            return result
        }

        return onTouch(event)
    }

    abstract fun isTouch(x: Float, y: Float): Matrix?
    abstract fun onTouch(event: MotionEvent): Boolean
    abstract fun onTwoFingersTouch(isTouch: Boolean)

    /**
     * Distances are negated before translating, so the matrix moves opposite to the reported
     * scroll distance.
     */
    override fun onMove(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        transformMatrix?.postTranslate(-distanceX, -distanceY)
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Scaling and rotation pivot on the centre of idRectF, not on the finger focus.
        transformMatrix?.postScale(detector.scaleFactor, detector.scaleFactor, idRectF.centerX(), idRectF.centerY())
        return true
    }

    override fun onRotate(detector: RotateGestureDetector): Boolean {
        transformMatrix?.postRotate(-detector.rotationDegreesDelta, idRectF.centerX(), idRectF.centerY())
        return true
    }

    /**
     * One buffer serves every getMatrixValue call, so a read allocates nothing; i follows Matrix's
     * index constants such as Matrix.MSCALE_X.
     */
    private val mMatrixValues = FloatArray(9)

    protected open fun getMatrixValue(matrix: Matrix, @IntRange(from = 0, to = 9) i: Int): Float {
        matrix.getValues(mMatrixValues)
        return mMatrixValues[i]
    }
}
