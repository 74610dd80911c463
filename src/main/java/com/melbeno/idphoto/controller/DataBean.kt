/*
 * Holds one clothing item: its image URL and VIP flag, plus runtime fields for loaded bitmaps and
 * download state. The name derived from the URL serves as the cache-file key.
 */
package com.melbeno.idphoto.controller

import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class DataBean(
    var apply_image: String,
    var isvip: Int,
) {
    @DrawableRes
    var drawableRes: Int? = null
    var previewBitmap: Bitmap? = null
    var applyBitmap: Bitmap? = null
    var isDowning: Boolean = false

    constructor() : this("", 0)

    /**
     * Builds apply_image from a configurable base URL, a folder chosen by type, and the item name,
     * so a MAN item "a.png" ends in "clothes/male/3xImage/a.png".
     */
    constructor(@ClothingDataSource.ClothingType type: Int, name: String) : this() {
        apply_image = System.getProperty("idphoto.clothesUrl", "https://assets.example/") + "clothes/${getName(type)}/3xImage/${name}"
    }

    private fun getName(type: Int) = when (type) {
        ClothingDataSource.ClothingType.WOMEN -> "female"
        ClothingDataSource.ClothingType.MAN -> "male"
        ClothingDataSource.ClothingType.CHILDREN -> "child"
        else -> ""
    }

    /**
     * Takes the tail of apply_image starting at its last '/'. It returns empty when the URL is
     * empty or has no slash past index 0.
     */
    fun getName(): String {
        if (apply_image.isEmpty()) {
            return ""
        }
        val lastIndex = apply_image.lastIndexOf("/")
        return if (lastIndex > 0) {
            apply_image.subSequence(lastIndex, apply_image.lastIndex).toString()
        } else {
            ""
        }
    }

    fun isEmpty(): Boolean {
        return apply_image.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }
}
