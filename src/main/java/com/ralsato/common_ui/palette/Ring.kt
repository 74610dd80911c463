/*
 * Models a circular ring (annulus) with a center, an outer radius and an inside radius, and uses
 * them for hit testing and canvas drawing. The init block and set() keep outerRadius no smaller
 * than insideRadius, and derive centerRadius as their midpoint. The containment checks compare
 * squared distances from the center against squared radii. The RectF and Path getters create their
 * objects on first use, then rebuild them in place while isChange is set. draw() uses the inside
 * path as a clip and the outer rectangle to fill the ring.
 */
package com.ralsato.common_ui.palette

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import kotlin.math.pow

class Ring(cx: Float, cy: Float, outerRadius: Float, insideRadius: Float) {

    /**
     * Builds a ring at the origin with all radii zero; ringWidth and centerRadius then both come
     * out as 0.
     */
    constructor() : this(0f, 0f, 0f, 0f)

    /**
     * Goes through the primary constructor, so the copy gets its own unbuilt rectangles and paths
     * and starts with isChange false.
     */
    constructor(ring: Ring) : this(ring.cx, ring.cy, ring.outerRadius, ring.insideRadius)

    private var cx: Float = cx
        get() = field

    private var cy: Float = cy
        get() = field

    var outerRadius: Float = outerRadius
        private set

    var insideRadius: Float = insideRadius
        private set

    var centerRadius: Float
        private set

    // 外圆所在的矩形
    private var outerRectF: RectF? = null

    // 外圆所在的路径
    private var outerCirclePath: Path? = null

    // 内圆所在的矩形
    private var insideRectF: RectF? = null

    // 内圆所在的路径
    private var insideCirclePath: Path? = null

    // 中心圆所在的矩形
    private var centerRectF: RectF? = null

    // 中心圆所在的路径
    private var centerCirclePath: Path? = null

    // 所有的路径都只需要创建一次，只有当属性被改变的时候，它才会被改变、
    // 所以这里做一个是否改变的标记，如果有改变，将把路径重置，并设置新的路径角度。
    private var isChange = false

    private var ringWidth: Float

    /**
     * Swaps the radii when they arrive reversed: Ring(0f, 0f, 10f, 30f) ends with outerRadius 30,
     * insideRadius 10, ringWidth 20 and centerRadius 20.
     */
    init {
        // 判断如果值传错，外半径与内半径对调
        if (outerRadius < insideRadius) {
            this.outerRadius = insideRadius
            this.insideRadius = outerRadius
        }
        ringWidth = this.outerRadius - this.insideRadius
        centerRadius = (this.outerRadius + this.insideRadius) / 2
    }

    /**
     * 判断外圆是否包含该坐标
     * @param x 指定点的x轴坐标
     * @param y 指定点的y轴坐标
     */
    fun outerCircleContain(x: Float, y: Float): Boolean {
        // Compares squared values so no square root is needed: with the center at (0,0) and
        // outerRadius 5, the point (3,4) gives 9 + 16 = 25 <= 25, so points on the edge count as
        // inside.
        return (x - cx).pow(2) + (y - cy).pow(2) <= outerRadius.pow(2)
    }

    /**
     * 判断内圆是否包含该坐标
     * @param x 指定点的x轴坐标
     * @param y 指定点的y轴坐标
     */
    fun insideCircleContain(x: Float, y: Float): Boolean {
        return (x - cx).pow(2) + (y - cy).pow(2) <= insideRadius.pow(2)
    }

    /**
     * 判断中心圆是否包含该坐标
     * @param x 指定点的x轴坐标
     * @param y 指定点的y轴坐标
     */
    fun centerCircleContain(x: Float, y: Float): Boolean {
        return (x - cx).pow(2) + (y - cy).pow(2) <= centerRadius.pow(2)
    }

    /**
     * 判断圆环是否包含坐标
     * @param x 指定点的x轴坐标
     * @param y 指定点的y轴坐标
     */
    fun contain(x: Float, y: Float): Boolean {
        // A point exactly on the inner circle counts as inside the inner circle, so it is rejected
        // here. Points on the outer edge are accepted.
        return outerCircleContain(x, y) && !insideCircleContain(x, y)
    }

    /**
     * Orders the radii the same way as init, so set(0f, 0f, 10f, 30f) stores outer 30 and inside
     * 10. centerRadius can use the raw arguments because their sum does not depend on order.
     * Raising isChange makes the next getter calls rebuild their cached shapes.
     */
    fun set(cx: Float, cy: Float, outerRadius: Float, insideRadius: Float) {
        this.isChange = true
        this.cx = cx
        this.cy = cy
        this.outerRadius = maxOf(outerRadius, insideRadius)
        this.insideRadius = minOf(outerRadius, insideRadius)
        this.centerRadius = (outerRadius + insideRadius) / 2
    }

    /**
     * Clips away the inner disc, then fills the whole outer circle as a pie (useCenter true), so
     * only the band between the radii is painted. save/restore keeps the clip from leaking into
     * later drawing. API 26 and above use clipOutPath, and older versions use DIFFERENCE to get
     * the same effect.
     */
    fun draw(canvas: Canvas, paint: Paint) {
        canvas.save()
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(getInsideCirclePath())
        } else {
            canvas.clipPath(getInsideCirclePath(), Region.Op.DIFFERENCE)
        }
        canvas.drawArc(getOuterRectF(), 0.0f, 360.0f, true, paint)
        canvas.restore()
    }

    /**
     * Creates the rectangle on the first call. While isChange is true, later calls overwrite the
     * same RectF instead of allocating a new one. The inside and center getters follow the same
     * pattern with their own radius.
     */
    fun getOuterRectF(): RectF {
        if (outerRectF == null) {
            outerRectF = RectF(
                cx - outerRadius,
                cy - outerRadius,
                cx + outerRadius,
                cy + outerRadius
            )
        } else if (isChange) {
            outerRectF!!.set(
                cx - outerRadius,
                cy - outerRadius,
                cx + outerRadius,
                cy + outerRadius
            )
        }
        return outerRectF!!
    }

    fun getInsideRectF(): RectF {
        if (insideRectF == null) {
            insideRectF = RectF(
                cx - insideRadius,
                cy - insideRadius,
                cx + insideRadius,
                cy + insideRadius
            )
        } else if (isChange) {
            insideRectF!!.set(
                cx - insideRadius,
                cy - insideRadius,
                cx + insideRadius,
                cy + insideRadius
            )
        }
        return insideRectF!!
    }

    fun getCenterRectF(): RectF {
        if (centerRectF == null) {
            centerRectF = RectF(
                cx - centerRadius,
                cy - centerRadius,
                cx + centerRadius,
                cy + centerRadius
            )
        } else if (isChange) {
            centerRectF!!.set(
                cx - centerRadius,
                cy - centerRadius,
                cx + centerRadius,
                cy + centerRadius
            )
        }
        return centerRectF!!
    }

    /**
     * Rebuilding goes through getOuterRectF(), so the path always matches the freshly updated
     * rectangle. Calling reset() first keeps a second full circle from being appended to the old
     * one.
     */
    fun getOuterCirclePath(): Path {
        if (outerCirclePath == null) {
            outerCirclePath = Path().apply {
                addArc(getOuterRectF(), 0F, 360F)
            }
        } else if (isChange) {
            outerCirclePath!!.reset()
            outerCirclePath?.addArc(getOuterRectF(), 0F, 360F)
        }
        return outerCirclePath!!
    }

    fun getInsideCirclePath(): Path {
        if (insideCirclePath == null) {
            insideCirclePath = Path().apply {
                addArc(getInsideRectF(), 0F, 360F)
            }
        } else if (isChange) {
            insideCirclePath?.reset()
            insideCirclePath?.addArc(getInsideRectF(), 0F, 360F)
        }
        return insideCirclePath!!
    }

    fun getCenterCirclePath(): Path {
        if (centerCirclePath == null) {
            centerCirclePath = Path().apply {
                addArc(getCenterRectF(), 0F, 360F)
            }
        } else if (isChange) {
            centerCirclePath?.reset()
            centerCirclePath?.addArc(getCenterRectF(), 0F, 360F)
        }
        return centerCirclePath!!
    }

    /**
     * Read-only views of the private center fields, since cx and cy are otherwise only changeable
     * through set().
     */
    val circleCenterX: Float get() {
        return cx
    }

    val circleCenterY: Float get() {
        return cy
    }
}
