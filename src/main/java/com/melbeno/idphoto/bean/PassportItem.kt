/*
 * Describes one size option: dpi, icon, millimeter and pixel dimensions, and two title strings.
 */
package com.melbeno.idphoto.bean

data class PassportItem(
    val dpi: Int,
    val iconResId: Int,
    val millimeterH: Int,
    val millimeterW: Int,
    val pixelH: Int,
    val pixelW: Int,
    val titleResId: String,
    val titleResId_en: String
)
