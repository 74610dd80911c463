/*
 * Holds the drawable ids of the clothing images and returns the list that belongs to a given
 * clothing type.
 */
package com.melbeno.idphoto.utils

import com.melbeno.idphoto.R

class ClothingDataSource {

    // 不同类型的服装数据源
    private val womanClothing = intArrayOf(
        R.drawable.wclothes1, R.drawable.wclothes2, R.drawable.wclothes3, R.drawable.wclothes4, R.drawable.wclothes5,
        R.drawable.wclothes6, R.drawable.wclothes7, R.drawable.wclothes8, R.drawable.wclothes9, R.drawable.wclothes10
    ).toTypedArray()
    private val manClothing = intArrayOf(
        R.drawable.mclothes1, R.drawable.mclothes2, R.drawable.mclothes3, R.drawable.mclothes4, R.drawable.mclothes5,
        R.drawable.mclothes6, R.drawable.mclothes7, R.drawable.mclothes8, R.drawable.mclothes9, R.drawable.mclothes10
    ).toTypedArray()
    /**
     * Each call returns a new mutable copy of the array, so callers may change it freely. CHILDREN
     * gets the same ten drawables as MAN, and any value other than 0, 1 or 2 throws
     * IllegalArgumentException.
     */
    fun getClothingList(@ClothingType clothingType: Int): List<Int> = when (clothingType) {
        ClothingType.WOMEN -> womanClothing.toMutableList()
        ClothingType.MAN -> manClothing.toMutableList()
        ClothingType.CHILDREN -> manClothing.toMutableList()
        else -> throw IllegalArgumentException("No such ClothingType : $clothingType")
    }

    /**
     * Source-only marker for Int parameters meant to hold these constants; it checks nothing at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ClothingType {
        companion object {
            const val WOMEN = 0
            const val MAN = 1
            const val CHILDREN = 2
        }
    }
}
