package com.ralsato.common_ui.seekbar

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralsato.common_ui.palette.listener.OnVerticalSeekBarChangeListener
import com.ralsato.common_ui.palette.verticalseekbar.VerticalSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The horizontal seek bar of the editing tools and the vertical one of the palette. */
@RunWith(RobolectricTestRunner::class)
class SeekBarsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun View.size(w: Int, h: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        layout(0, 0, w, h)
    }

    private fun View.press(x: Float, y: Float) = drag(x, y, y)

    private fun View.drag(x: Float, fromY: Float, toY: Float) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, toY, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, toY, 0))
    }

    @Test
    fun indicatorSeekBarKeepsItsValueInRange() {
        val bar = IndicatorSeekBar(activity)
        val reported = mutableListOf<Pair<Float, Boolean>>()
        bar.onSeekBarChangeListener = object : IndicatorSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: IndicatorSeekBar, progress: Float, fromUser: Boolean) {
                reported += progress to fromUser
            }
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
        }
        bar.setRange(0f, 200f)
        bar.setProgress(50f, true)
        assertEquals(50f, bar.getProgress())
        bar.setProgress(250f, true)
        assertEquals(200f, bar.getProgress())
        assertThrows(RuntimeException::class.java) { bar.setRange(10f, 5f) }

        // The track starts one cursor width (25 px) in and is 4/5 of 500 px wide.
        bar.size(500, 100)
        bar.press(25f + 100f, 50f)
        assertEquals(50f, bar.getProgress(), 0.01f)
        bar.press(-40f, 50f)
        assertEquals(0f, bar.getProgress())
        // setRange reports the kept fraction (half of 200); each press reports on down and move.
        assertEquals(
            listOf(100f to false, 50f to false, 200f to false, 50f to true, 50f to true, 0f to true, 0f to true),
            reported
        )
        // The animated binding shows the new value on a shown bar, then lets its bubble go again.
        activity.setContentView(bar)
        IndicatorSeekBar.setIsbProgressAnim(bar, 100f)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(100f to false, bar.getProgress() to bar.isMove)
    }

    @Test
    fun verticalSeekBarMapsTouchesAndRanges() {
        // Built from layout attributes, as the palette's layout builds it.
        val bar = VerticalSeekBar(activity, Robolectric.buildAttributeSet().build())
        val reported = mutableListOf<Pair<Float, Boolean>>()
        bar.onVerticalSeekBarChangeListener = object : OnVerticalSeekBarChangeListener {
            override fun onProgressChanged(verticalSeekBar: VerticalSeekBar, progress: Float, isFromUser: Boolean) {
                reported += progress to isFromUser
            }
            override fun onStartTrackingTouch(verticalSeekBar: VerticalSeekBar) {}
            override fun onStopTrackingTouch(verticalSeekBar: VerticalSeekBar) {}
        }
        bar.size(60, 400)
        bar.setRange(0f, 255f)
        bar.setProgress(128f)
        // A 60 px wide bar has a 60 px thumb; the track runs from y 30 (255) to y 370 (0). A
        // press away from the thumb moves nothing; the thumb dragged above the track gives 255.
        bar.press(30f, 40f)
        assertEquals(128f, bar.getProgress())
        bar.drag(30f, 200f, -10f)
        assertEquals(255f, bar.getProgress())
        bar.setStep(10f)
        bar.setProgress(128f)
        assertEquals(120f, bar.getProgress())
        // Bounds given the wrong way round are swapped; a progress outside goes to the middle.
        bar.setRange(20f, 10f)
        assertEquals(10f, bar.min)
        assertEquals(20f, bar.max)
        assertEquals(15f, bar.getProgress())
        assertEquals(listOf(128f to false, 255f to true, 250f to false, 120f to false), reported)
    }
}
