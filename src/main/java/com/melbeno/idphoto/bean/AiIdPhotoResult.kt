/*
 * Pairs a result bitmap with its type label and a checked flag that can change.
 */
package com.melbeno.idphoto.bean

import android.graphics.Bitmap

data class AiIdPhotoResult(
    val bitmap: Bitmap,
    val resultType: String,
    var isChecked: Boolean
)
