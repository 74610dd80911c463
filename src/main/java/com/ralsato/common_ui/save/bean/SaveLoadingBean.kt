/*
 * Pairs the bitmap to save with the isCanSaveHq flag.
 */
package com.ralsato.common_ui.save.bean

import android.graphics.Bitmap

data class SaveLoadingBean(
    val isCanSaveHq: Boolean,
    val saveBitmap: Bitmap,
)
