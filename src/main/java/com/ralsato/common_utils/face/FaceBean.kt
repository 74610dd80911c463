/*
 * Holds one detected face's id, its width and height and optional eye positions, and derives the
 * eye midpoint, eye distance and eye angle from the two eyes. The distance and angle read 0 unless
 * both eyes are set.
 */
package com.ralsato.common_utils.face

import android.graphics.PointF

data class FaceBean(
    var faceId: Int,
    var faceSize: PointF,
    var leftEye: PointF? = null,
    var rightEye: PointF? = null
) {

    constructor() : this(0, PointF())

    private var centerPointCache: PointF? = null

    val centerPoint: PointF
        get() {
            // One PointF is created on first read and then reused, so an earlier result changes
            // too; with an eye missing it keeps its last values, or (0,0) at first.
            val point = centerPointCache ?: let {
                val point = PointF()
                centerPointCache = point
                point
            }
            ifResultNotNull{left,right->
                point.x = (left.x + right.x) /2
                point.y = (left.y + right.y) /2
            }

            return point
        }

    val eyeInstance: Int
        get() = ifResultNotNull { left, right ->
            PointUtil.distance(left, right).toInt()
        }?:0


    /**
     * 两眼相对地平面的夹角
     */
    val eyeDegrees: Int
        get() = ifResultNotNull { left, right ->
            PointUtil.pointToDegrees(left, right)
        } ?: 0

    /**
     * Runs the function only when both eyes are set and returns null otherwise, which the callers
     * turn into 0.
     */
    private fun <T> ifResultNotNull(function: (PointF, PointF) -> T):T? {
        leftEye?.also {left->
            rightEye?.also {right->
                return function(left, right)
            }
        }
        return null
    }

    override fun toString(): String {
        // Prints the cache, which stays null until centerPoint is first read.
        return "FaceBean(faceId=$faceId, faceSize=$faceSize, leftEye=$leftEye, rightEye=$rightEye, centerPoint=$centerPointCache)"
    }

}
