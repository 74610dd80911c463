/*
 * Writes print and HD copies of the photo under names built from the order id, then writes the
 * main bitmap and returns its result. Type 0 takes the cached bitmap at key 3 and type 11 the one
 * at key 999; other types skip the print copy.
 */
package com.melbeno.idphoto.ui.fragment

import android.graphics.Bitmap
import com.ralsato.common_utils.ShareUtil
import java.io.File

internal suspend fun NewIDPhotoSaveFragment.saveBitmapWithPrintAndHd(type:Int,orderId:String,bitmap: Bitmap):ShareUtil.SaveBean {


        if (type == 0) {
            var tempb: Bitmap? = null
            if (bitmapMap.containsKey(3)) {
                tempb = bitmapMap.get(3) as Bitmap
            }
            if (tempb != null) {
                // The result of this print save is ignored; only the main save decides the return
                // value.
                ShareUtil.saveBitmapStr(tempb, orderId + "print_OFFICIAL_STANDARD")
            }
        } else if (type == 11) {
            var tempb: Bitmap? = null
            if (bitmapMap.containsKey(999)) {
                tempb = bitmapMap.get(999) as Bitmap
            }

            if (tempb != null) {
                ShareUtil.saveBitmapStr(tempb, orderId + "print_OFFICIAL_STANDARD_WITH_STICKER")
            }
        }

        // The HD copy comes from getBitmap(2, true) and is written only when that returns
        // non-null.
        if (ifHd) {
            val tempb = getBitmap(2,true)
            if (tempb != null) {
                ShareUtil.saveBitmapStr(tempb, orderId + "print_HD")
            }
        }

        // The SaveBean names the file this save wrote, and is empty when the save failed.
        ShareUtil.saveBitmapStr(bitmap, orderId + "_savebitmap").apply {
            // A null path gives a bean whose file is null.
            return ShareUtil.SaveBean(file = this?.let { File(it) })
        }

}
