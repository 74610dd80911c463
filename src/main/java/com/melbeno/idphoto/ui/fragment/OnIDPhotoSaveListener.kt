/*
 * Supplies ID photo bitmaps by type and HD flag, in suspending and plain variants; either may
 * return null.
 */
package com.melbeno.idphoto.ui.fragment

import android.graphics.Bitmap

internal interface OnIDPhotoSaveListener {

    suspend fun getIDPhotoBitmap(
            type: Int,
            hd: Boolean,
            workThread: Boolean = false,
            bg: Int = -1
    ): Bitmap?

    fun getIDPhotoBitmap2(
            type: Int,
            hd: Boolean,
            workThread: Boolean = false,
            bg: Int = -1
    ): Bitmap?
}
