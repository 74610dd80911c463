package com.ralsato.common_ui.utils

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt

/**
 * The colour of a paint: one solid colour, or a linear gradient of several colours between two
 * points. [bindPaint] hands it to a paint; a colour change is told to [onLinearGradientChangeListener].
 */
class LinearGradientBean {

    interface OnLinearGradientChangeListener {
        fun onChange(bean: LinearGradientBean)
    }

    var onLinearGradientChangeListener: OnLinearGradientChangeListener? = null

    /** True while a change has not yet been bound to a paint. */
    var isChange = false
        private set

    @ColorInt
    var color: Int = 0
        private set
    private var colors: IntArray? = null
    private var positions: FloatArray? = null
    private var tileMode: Shader.TileMode = Shader.TileMode.CLAMP
    private var x0 = 0f
    private var y0 = 0f
    private var x1 = 0f
    private var y1 = 0f
    private var gradient: LinearGradient? = null

    /** The gradient for the current colours and points; null for a solid colour. */
    val linearGradient: LinearGradient?
        get() {
            val c = colors ?: return null
            if (gradient == null) {
                gradient = LinearGradient(x0, y0, x1, y1, c, positions, tileMode)
            }
            return gradient
        }

    /** Drops the gradient: the bean paints its solid colour again. */
    fun setLinearGradient(linearGradient: LinearGradient?) {
        if (linearGradient == null) {
            colors = null
            positions = null
            changed(true)
        }
    }

    fun set(@ColorInt color: Int) {
        this.color = color
        colors = null
        positions = null
        changed(true)
    }

    /** A gradient from [startColor] to [endColor]. */
    fun set(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        set(intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
    }

    fun set(colors: IntArray, positions: FloatArray?, tileMode: Shader.TileMode) {
        this.colors = colors.copyOf()
        this.positions = positions?.copyOf()
        this.tileMode = tileMode
        this.color = colors.firstOrNull() ?: 0
        changed(true)
    }

    /** Sets the colour at [index] of the gradient (a solid colour becomes a gradient of its own). */
    operator fun set(index: Int, @ColorInt color: Int, tileMode: Shader.TileMode) {
        val current = colors ?: intArrayOf(this.color, this.color)
        val next = if (index < current.size) current.copyOf() else current.copyOf(index + 1)
        next[index] = color
        set(next, positions?.takeIf { it.size == next.size }, tileMode)
    }

    /** The gradient's start and end points. */
    fun set(x0: Float, y0: Float, x1: Float, y1: Float) {
        set(x0, y0, x1, y1, true)
    }

    fun set(x0: Float, y0: Float, x1: Float, y1: Float, notify: Boolean) {
        if (this.x0 == x0 && this.y0 == y0 && this.x1 == x1 && this.y1 == y1) return
        this.x0 = x0
        this.y0 = y0
        this.x1 = x1
        this.y1 = y1
        changed(notify)
    }

    fun bindPaint(paint: Paint) {
        val shader = linearGradient
        paint.shader = shader
        if (shader == null) {
            paint.color = color
        }
        isChange = false
    }

    private fun changed(notify: Boolean) {
        gradient = null
        isChange = true
        if (notify) onLinearGradientChangeListener?.onChange(this)
    }
}
