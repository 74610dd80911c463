/*
 * Holds shadow settings (radius, x and y offset, colour) and applies them to Paint objects through
 * setShadowLayer. set() marks the settings dirty. getShadowLayerPaint() pushes them onto one
 * lazily created internal Paint only while dirty, so repeated calls return the same configured
 * object.
 */
package com.ralsato.common_utils.operate.bean

import android.graphics.Paint

import androidx.annotation.ColorInt

data class ShadowLayerBean(var radius: Float, var dx: Float, var dy: Float, @ColorInt var shadowColor: Int) {
    private val mPaint: Paint by lazy {
        Paint()
    }

    /**
     * Starts true so the first getShadowLayerPaint() call configures the paint. Only set() raises
     * it again: assigning radius, dx, dy or shadowColor directly leaves it false.
     */
    private var isChange = true

    /**
     * 设置阴影属性
     *
     * @param radius      半径
     * @param dx          x偏移值
     * @param dy          y偏移值
     * @param shadowColor 阴影颜色
     */
    fun set(radius: Float = this.radius, dx: Float = this.dx, dy: Float = this.dy, @ColorInt shadowColor: Int = this.shadowColor) {
        this.radius = radius
        this.dx = dx
        this.dy = dy
        this.shadowColor = shadowColor
        isChange = true
    }

    /**
     * 绑定一个paint
     *
     * @param paint
     */
    fun bindPaint(paint: Paint) {
        paint.setShadowLayer(radius, dx, dy, shadowColor)
    }

    /**
     * 解绑指定Paint
     *
     * @param paint
     */
    fun unBindPaint(paint: Paint) {
        paint.clearShadowLayer()
    }

    fun getShadowLayerPaint(): Paint {
        if (isChange) {
            bindPaint(mPaint)
            isChange = false
        }
        return mPaint
    }
}
