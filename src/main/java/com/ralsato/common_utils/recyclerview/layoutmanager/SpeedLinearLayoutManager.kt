/*
 * LinearLayoutManager whose smooth scrolls use SpeedLinearSmoothScroller, so scroll speed can be
 * given in milliseconds per inch. The override keeps the scroller's default speed. The overload
 * taking time sets the speed before starting, and the RecyclerView extension
 * smoothScrollToPosition(position, time) calls it. Neither method reads the state argument.
 */
package com.ralsato.common_utils.recyclerview.layoutmanager

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpeedLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            SpeedLinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int,
        time: Float
    ) {
        val linearSmoothScroller: SpeedLinearSmoothScroller =
            SpeedLinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        // Set before startSmoothScroll, because the scroller derives its speed from
        // calculateSpeedPerPixel once the scroll runs.
        linearSmoothScroller.setTime(time)
        startSmoothScroll(linearSmoothScroller)
    }
}
