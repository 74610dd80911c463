package com.melbeno.idphoto.utils.canvas

import android.graphics.Point
import android.graphics.PointF
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * Integer-point geometry for FaceBean: scaling points (results truncated toward zero), the
 * distance between two points and the angle of the line through them.
 */
object PointUtil {

    @JvmStatic
    fun pointMultiple(point: Point, ratioX: Float, ratioY: Float): Point =
        Point((point.x * ratioX).toInt(), (point.y * ratioY).toInt())

    @JvmStatic
    fun pointMultiple(point: Point, ratio: Float): Point = pointMultiple(point, ratio, ratio)

    @JvmStatic
    fun pointFMultiple(point: Point, ratio: Float): PointF = PointF(point.x * ratio, point.y * ratio)

    /** Rounded down to whole pixels. */
    @JvmStatic
    fun distance(p1: Point, p2: Point): Int = hypot((p2.x - p1.x).toDouble(), (p2.y - p1.y).toDouble()).toInt()

    /** Degrees from p1 to p2, 0 along +x, positive towards +y. */
    @JvmStatic
    fun pointToDegrees(p1: Point, p2: Point): Int =
        Math.toDegrees(atan2((p2.y - p1.y).toDouble(), (p2.x - p1.x).toDouble())).toInt()
}
