package com.ralsato.common_utils.face

import android.graphics.PointF
import kotlin.math.atan2
import kotlin.math.hypot

object PointUtil {
    @JvmStatic
    fun distance(p1: PointF, p2: PointF): Float = hypot(p2.x - p1.x, p2.y - p1.y)

    /** The angle of the line p1→p2 against the horizontal, in whole degrees. */
    @JvmStatic
    fun pointToDegrees(p1: PointF, p2: PointF): Int =
        Math.toDegrees(atan2((p2.y - p1.y).toDouble(), (p2.x - p1.x).toDouble())).toInt()
}
