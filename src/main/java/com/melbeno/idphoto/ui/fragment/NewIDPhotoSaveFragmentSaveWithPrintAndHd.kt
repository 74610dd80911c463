/*
 * Saves print and HD copies through IDPhotoSaveUtils, signalling the fragment's handler after each
 * successful save, then saves the main bitmap. Messages are 0 for the type 0 print copy, 1 for the
 * type 11 copy, 3 for HD and 2 for the main photo.
 */
package com.melbeno.idphoto.ui.fragment

import android.graphics.Bitmap
import com.melbeno.idphoto.utils.IDPhotoSaveUtils
import com.ralsato.common_utils.ShareUtil

internal suspend fun NewIDPhotoSaveFragment.saveWithPrintAndHd(type:Int,bitmap: Bitmap):ShareUtil.SaveBean {

    if (type == 0) {
        var temp: Bitmap? = null
        if (bitmapMap.containsKey(3)) {
            temp = bitmapMap.get(3) as Bitmap
        }

        if (temp != null) {
            if (IDPhotoSaveUtils.save(temp) != null) mHandler.sendEmptyMessage(0)
        }
    } else if (type == 11) {
        var temp: Bitmap? = null
        if (bitmapMap.containsKey(999)) {
            temp = bitmapMap.get(999) as Bitmap
        }

        if (temp != null) {
            if (IDPhotoSaveUtils.save(temp) != null) mHandler.sendEmptyMessage(1)
        }
    }

    if (ifHd) {
        val tempb = getBitmap(2,true)
        if (tempb != null) {
            if (IDPhotoSaveUtils.save(tempb) != null) mHandler.sendEmptyMessage(3)
        }
    }

    IDPhotoSaveUtils.save(bitmap).apply {
        if(this!=null){
            // The main save result is cached in bitmapMap under the type key before the handler is
            // told.
            bitmapMap.put(type,this)
            mHandler.sendEmptyMessage(2)
            return this
        }else{
            // A failed main save returns a default SaveBean and sends no message.
            return ShareUtil.SaveBean()
        }
    }
}
