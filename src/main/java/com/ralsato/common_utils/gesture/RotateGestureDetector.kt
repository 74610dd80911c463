package com.ralsato.common_utils.gesture

import android.view.MotionEvent
import kotlin.math.atan2

/**
 * 双指旋转检测: follows the line through the first two pointers down and reports how far it
 * turned since the last accepted event.
 */
class RotateGestureDetector(private val listener: OnRotateGestureListener) {

    interface OnRotateGestureListener {
        /**
         * Returning false keeps the previous angle, so the next delta adds up from there.
         */
        fun onRotate(detector: RotateGestureDetector): Boolean
    }

    /**
     * Degrees the two-finger line turned since the last accepted event, in (-180, 180].
     * Positive when the fingers turn anticlockwise on screen, so a view follows them with
     * Matrix.postRotate(-rotationDegreesDelta).
     */
    var rotationDegreesDelta = 0f
        private set

    private var inProgress = false
    private var prevAngle = 0f

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                inProgress = false
                rotationDegreesDelta = 0f
            }
            // A finger joins or leaves: measure again from the two fingers that are down now.
            MotionEvent.ACTION_POINTER_DOWN -> start(event, -1)
            MotionEvent.ACTION_POINTER_UP -> start(event, event.actionIndex)
            MotionEvent.ACTION_MOVE -> if (inProgress && event.pointerCount >= 2) {
                val angle = angle(event, 0, 1)
                var delta = prevAngle - angle
                if (delta > 180f) delta -= 360f else if (delta <= -180f) delta += 360f
                rotationDegreesDelta = delta
                if (listener.onRotate(this)) prevAngle = angle
            }
        }
        return inProgress
    }

    /** Starts over from the first two pointers, skipping the one at index [leaving]. */
    private fun start(event: MotionEvent, leaving: Int) {
        val indices = (0 until event.pointerCount).filter { it != leaving }
        inProgress = indices.size >= 2
        rotationDegreesDelta = 0f
        if (inProgress) prevAngle = angle(event, indices[0], indices[1])
    }

    private fun angle(event: MotionEvent, first: Int, second: Int): Float = Math.toDegrees(
        atan2(
            (event.getY(second) - event.getY(first)).toDouble(),
            (event.getX(second) - event.getX(first)).toDouble()
        )
    ).toFloat()
}
