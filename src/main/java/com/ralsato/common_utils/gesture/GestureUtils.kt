package com.ralsato.common_utils.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import kotlin.math.abs

/**
 * 手势: one stream of touch events gives moves (drag, or the fingers' centre), pinch scales and
 * two-finger rotations, each handed to [touchIntercept]. A rotation is reported only once the
 * fingers have turned [rotateSlop] degrees in this two-finger gesture, so a pinch does not also
 * turn the picture; after that every change is reported.
 */
class GestureUtils(
    context: Context,
    private val rotateSlop: Int,
    private val touchIntercept: TouchIntercept
) {

    interface TouchIntercept {
        fun onMove(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean
        fun onScale(detector: ScaleGestureDetector): Boolean
        fun onRotate(detector: RotateGestureDetector): Boolean
    }

    private var rotating = false

    private val moveDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean =
            touchIntercept.onMove(e1, e2, distanceX, distanceY)
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean = touchIntercept.onScale(detector)
    })

    private val rotateDetector = RotateGestureDetector(object : RotateGestureDetector.OnRotateGestureListener {
        override fun onRotate(detector: RotateGestureDetector): Boolean {
            // Below the slop the detector keeps its start angle, so the turn adds up until it passes.
            if (!rotating && abs(detector.rotationDegreesDelta) < rotateSlop) return false
            rotating = true
            return touchIntercept.onRotate(detector)
        }
    })

    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN && event.pointerCount == 2) {
            rotating = false
        }
        val scaled = scaleDetector.onTouchEvent(event)
        val rotated = rotateDetector.onTouchEvent(event)
        val moved = moveDetector.onTouchEvent(event)
        return scaled || rotated || moved
    }
}
