package com.ralbenex.utils

import android.app.Activity
import android.graphics.Point
import android.os.Build

/**
 * The size in pixels of the activity's window, e.g. 1080 x 2400 for a full-screen window.
 */
fun getCurrentWindowSize(activity: Activity): Point {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = activity.windowManager.currentWindowMetrics.bounds
        Point(bounds.width(), bounds.height())
    } else {
        Point().also {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getSize(it)
        }
    }
}
