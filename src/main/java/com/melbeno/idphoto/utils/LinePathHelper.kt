/*
 * Keeps a Path of touch points mapped through conversionMatrix, and records the last max mapped
 * points in a ring buffer. start clears everything and should come first, so that the path begins
 * at the first point. With isCycleMode false and more than max points, move rebuilds the path from
 * the buffer; otherwise it adds one segment.
 */
package com.melbeno.idphoto.utils

import android.graphics.Matrix
import android.graphics.Path
import androidx.annotation.Size

/**
 * 路径辅助类，把输入的坐标经转换矩阵映射后，维护一条路径
 */
class LinePathHelper(
    private val path: Path,
    @Size(min = 3) private val max: Int   //保留的最大点数
) {

    //转换矩阵，用于转换输入的点
    var conversionMatrix: Matrix? = null

    /**
     * num counts the points since start. position is the next slot to write and, once the buffer
     * is full, also the oldest point.
     */
    private var num: Int = 0
    private var position = 0

    //为 false 时，点数超过 max 后路径只由最近的 max 个点组成
    var isCycleMode: Boolean = true

    private val points by lazy { FloatArray(max * 2) }
    private val point = FloatArray(2)


    fun start(x: Float, y: Float) {
        position = 0
        num = 0

        path.reset()

        //开始点的数据在路径中
        addPoint(x, y)
        path.moveTo(point[0], point[1])
    }


    fun move(x: Float, y: Float) {
        addPoint(x, y)

        if (num > max && !isCycleMode) {
            path.reset()
            // Walks all max slots from the oldest and ends with position back at the next write
            // slot. With max 3 and points p0 to p3, the path becomes p1-p2-p3.
            path.moveTo(points[position * 2], points[position * 2 + 1])
            position = ++position % max
            for (i in 0 until max - 1) {
                path.lineTo(points[position * 2], points[position * 2 + 1])
                position = ++position % max
            }
        } else {
            path.lineTo(point[0], point[1])
        }
    }

    fun getPath(): Path = path

    private fun addPoint(x: Float, y: Float) {

        point[0] = x
        point[1] = y
        // Points are stored already mapped, so a later change to the matrix does not move stored
        // points.
        conversionMatrix?.mapPoints(point)
        points[position * 2] = point[0]
        points[position * 2 + 1] = point[1]
        position = ++position % max
        num++
    }

    constructor(path: Path) : this(path, 3)
}
