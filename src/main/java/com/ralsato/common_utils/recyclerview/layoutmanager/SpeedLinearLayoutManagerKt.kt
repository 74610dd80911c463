/*
 * Smooth-scrolls to a position at a chosen speed. A SpeedLinearLayoutManager receives the time
 * value, and any other layout manager scrolls at its own speed. Nothing happens while layout is
 * suppressed, and an error is logged when no layout manager is set.
 */
@file:JvmName("SpeedLinearLayoutManagerKt")

package com.ralsato.common_utils.recyclerview.layoutmanager

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToPosition(position: Int, time: Float) {
    if (isLayoutSuppressed) return
    val lm = layoutManager
    if (lm == null) {
        Log.e(
            "RecyclerView",
            "Cannot smooth scroll without a LayoutManager set. " +
                    "Call setLayoutManager with a non-null argument."
        )
        return
    }
    if (lm is SpeedLinearLayoutManager) {
        lm.smoothScrollToPosition(this, null, position, time)
    } else {
        lm.smoothScrollToPosition(this, null, position)
    }
}
