package com.ralsato.common_utils

import android.graphics.Canvas
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A pool of Canvas objects: getCanvas takes one (or makes one), putCanvas hands it back unbound.
 */
object CanvasUtils {
    private val pool = ConcurrentLinkedQueue<Canvas>()

    @JvmStatic
    fun getCanvas(): Canvas = pool.poll() ?: Canvas()

    @JvmStatic
    fun putCanvas(canvas: Canvas) {
        canvas.setBitmap(null)
        pool.offer(canvas)
    }
}
