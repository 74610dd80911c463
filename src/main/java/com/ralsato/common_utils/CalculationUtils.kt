package com.ralsato.common_utils

import android.graphics.PointF

/**
 * Geometry helpers.
 */
object CalculationUtils {
    /**
     * The foot of the perpendicular from p onto the line through p1 and p2, written into out.
     */
    @JvmStatic
    fun getProjectivePoint(p1: PointF, p2: PointF, p: PointF, out: PointF): PointF {
        val dx = p2.x - p1.x
        val dy = p2.y - p1.y
        val len2 = dx * dx + dy * dy
        if (len2 == 0f) {
            out.set(p1)
            return out
        }
        val t = ((p.x - p1.x) * dx + (p.y - p1.y) * dy) / len2
        out.set(p1.x + t * dx, p1.y + t * dy)
        return out
    }
}
