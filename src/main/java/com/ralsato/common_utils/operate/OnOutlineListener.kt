package com.ralsato.common_utils.operate

import android.graphics.Bitmap

/**
 * Follows an outline run: its start, its result with the scales used, or an empty input.
 */
interface OnOutlineListener {
    fun onStart()
    fun onEnd(bitmap: Bitmap, scale: Float, dstScale: Float)
    fun onEmpty()
}
