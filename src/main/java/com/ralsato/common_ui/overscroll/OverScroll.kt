@file:JvmName("OverScroll")

package com.ralsato.common_ui.overscroll

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Bounce over-scroll for a list: dragging past its start or end moves the list along with the
 * finger (at a third of the distance) and lets it spring back when the finger lifts.
 * [orientation] is RecyclerView.VERTICAL (1) or HORIZONTAL (0).
 */
@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.overScroll(orientation: Int) {
    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    var last = Float.NaN
    var offset = 0f
    setOnTouchListener { view, event ->
        val pos = if (orientation == RecyclerView.VERTICAL) event.rawY else event.rawX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> last = pos
            MotionEvent.ACTION_MOVE -> {
                if (last.isNaN()) last = pos
                val delta = pos - last
                last = pos
                val atStart = if (orientation == RecyclerView.VERTICAL) !canScrollVertically(-1) else !canScrollHorizontally(-1)
                val atEnd = if (orientation == RecyclerView.VERTICAL) !canScrollVertically(1) else !canScrollHorizontally(1)
                if ((atStart && (delta > 0 || offset > 0)) || (atEnd && (delta < 0 || offset < 0))) {
                    val next = offset + delta / 3
                    offset = if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) 0f else next
                    if (orientation == RecyclerView.VERTICAL) view.translationY = offset else view.translationX = offset
                    return@setOnTouchListener true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                last = Float.NaN
                if (offset != 0f) {
                    offset = 0f
                    view.animate().translationX(0f).translationY(0f).setDuration(200L).start()
                }
            }
        }
        false
    }
}

@JvmName("overScrollOf")
fun overScroll(recyclerView: RecyclerView, orientation: Int) = recyclerView.overScroll(orientation)
