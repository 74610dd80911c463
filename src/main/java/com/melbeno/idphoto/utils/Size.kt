/*
 * Mutable width and height pair with a partial size comparison.
 */
package com.melbeno.idphoto.utils

data class Size(var width: Int = 0, var height: Int = 0) : Comparable<Size> {
    /**
     * Truncates toward zero: 101 x 51 scaled by 0.5 becomes 50 x 25.
     */
    fun scale(scale: Float) {
        width = (width * scale).toInt()
        height = (height * scale).toInt()
    }

    fun isEmpty(): Boolean {
        return width <= 0 || height <= 0
    }

    val minValues: Int
        get() = width.coerceAtMost(height)
    val maxValues: Int
        get() = width.coerceAtLeast(height)

    /**
     * Returns 1 only when both sides are larger, 0 when both are equal, -1 when both are smaller
     * and -2 for mixed cases such as 100 x 50 against 80 x 60.
     */
    override fun compareTo(other: Size): Int {
        if (this.width > other.width && this.height > other.height) {
            return 1
        }
        return if (this.width == other.width && this.height == other.height) {
            0
        } else if (this.width < other.width && this.height < other.height) {
            -1
        } else -2
    }
}
