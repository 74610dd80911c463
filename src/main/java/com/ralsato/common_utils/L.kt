package com.ralsato.common_utils

import android.util.Log

/**
 * Log shorthand: one message, or a tag and messages.
 */
object L {
    private const val TAG = "common_utils"

    @JvmStatic
    fun e(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, vararg msg: Any?) {
        Log.e(tag ?: TAG, msg.joinToString(" "))
    }
}
