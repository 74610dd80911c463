/*
 * Throttles clicks with one shared timestamp, so a call within 300 ms of the previous call counts
 * as fast and its block is skipped.
 */
package com.ralbenex.accountservices.logic.util

import kotlin.math.abs

object CheckFastClick {
    private const val MIN_DELAY_TIME = 300 // 间隔时间(毫秒)
    // 上次点击的时间
    private var lastClickTime: Long = 0

    fun isFastClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isFast = abs(currentTime - lastClickTime) < MIN_DELAY_TIME
        // The timestamp is updated on fast calls too, so steady taps less than 300 ms apart keep
        // being rejected.
        lastClickTime = currentTime
        return isFast
    }

    @JvmStatic
    inline fun checkFastClick(block: () -> Unit): Unit {
        if (isFastClick()) {
            return
        }
        block()
    }
}
