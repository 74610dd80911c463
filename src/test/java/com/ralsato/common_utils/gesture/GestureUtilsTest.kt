package com.ralsato.common_utils.gesture

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.cos
import kotlin.math.sin

/** Two fingers on the picture, as TransformView feeds them in: GestureUtils(ctx, 6, intercept). */
@RunWith(RobolectricTestRunner::class)
class GestureUtilsTest {

    private val moves = ArrayList<Float>()
    private val scales = ArrayList<Float>()
    private val rotations = ArrayList<Float>()
    private val gestures = GestureUtils(RuntimeEnvironment.getApplication(), 6, object : GestureUtils.TouchIntercept {
        override fun onMove(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            moves.add(distanceX)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scales.add(detector.scaleFactor)
            return true
        }

        override fun onRotate(detector: RotateGestureDetector): Boolean {
            rotations.add(detector.rotationDegreesDelta)
            return true
        }
    })
    private var time = 0L

    /** Sends one event with both fingers where they are now (one finger for DOWN / UP). */
    private fun send(action: Int, vararg xy: Float) {
        val count = xy.size / 2
        val props = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(count) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1]; pressure = 1f; size = 1f } }
        time += 16
        val event = MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        gestures.onTouchEvent(event)
        event.recycle()
    }

    /** Fingers on a line through (400, 400), [span] apart, turned [degrees] clockwise on screen. */
    private fun fingers(span: Float, degrees: Double): FloatArray {
        val dx = (span / 2 * cos(Math.toRadians(degrees))).toFloat()
        val dy = (span / 2 * sin(Math.toRadians(degrees))).toFloat()
        return floatArrayOf(400 - dx, 400 - dy, 400 + dx, 400 + dy)
    }

    private fun twoFingers(span: Float, degrees: Double, steps: List<Pair<Float, Double>>) {
        val start = fingers(span, degrees)
        send(MotionEvent.ACTION_DOWN, start[0], start[1])
        send(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *start)
        steps.forEach { (s, d) -> send(MotionEvent.ACTION_MOVE, *fingers(s, d)) }
        val end = fingers(steps.last().first, steps.last().second)
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), *end)
        send(MotionEvent.ACTION_UP, end[0], end[1])
    }

    @Test
    fun turningTwoFingersRotatesOnlyPastTheSlopAndByTheirAngle() {
        // 30 degrees clockwise in 2 degree steps: nothing until 6 degrees, then each step.
        twoFingers(400f, 0.0, (1..15).map { 400f to it * 2.0 })
        assertEquals(-6f, rotations.first(), 0.01f)
        assertEquals(13, rotations.size)
        assertEquals(-30f, rotations.sum(), 0.01f)
        assertTrue(scales.isEmpty())
        assertTrue(moves.isEmpty())
    }

    @Test
    fun pinchingScalesByTheChangeOfSpan() {
        // The pinch starts once the span has changed by more than the slop (at 450), so
        // 450 -> 600 -> 900 gives a factor of 2 in all.
        twoFingers(300f, 0.0, listOf(450f to 0.0, 600f to 0.0, 900f to 0.0))
        assertEquals(2f, scales.fold(1f) { a, b -> a * b }, 0.001f)
        assertTrue(rotations.isEmpty())
        assertTrue(moves.isEmpty())
    }
}
