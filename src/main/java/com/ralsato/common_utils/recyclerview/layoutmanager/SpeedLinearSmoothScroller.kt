/*
 * LinearSmoothScroller with adjustable speed: time is milliseconds per inch, and dividing by
 * screen density gives milliseconds per pixel. For example, time 25 at 480 dpi gives about 0.052
 * ms per pixel, and a larger time scrolls more slowly.
 */
package com.ralsato.common_utils.recyclerview.layoutmanager

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class SpeedLinearSmoothScroller constructor(context: Context?) : LinearSmoothScroller(context) {

    private var time: Float = DEFAULT_MILLISECONDS_PER_INCH

    fun setTime(time: Float) {
        this.time = time
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        /**
         * 自己计算一个值
         * 官方默认单位：MILLISECONDS_PER_INCH = 25f
         */
        return time / displayMetrics.densityDpi
    }

    companion object {
        val DEFAULT_MILLISECONDS_PER_INCH = 25f
    }
}
