/*
 * Hands a save result to a callback unless the fragment is destroyed, first showing a failure
 * state and error toast when the result is empty.
 */
package com.melbeno.idphoto.ui.fragment

import android.util.Log
import com.melbeno.idphoto.R
import com.ralsato.common_utils.ShareUtil

internal fun NewIDPhotoSaveFragment.deliverSaveBean(saveBean: ShareUtil.SaveBean?, callback: (saveBean: ShareUtil.SaveBean) -> Unit) {
    Log.e("getSaveBean22", "保存成功3")
    if (isDestroy) {
        Log.e("getSaveBean22", "保存成功4")
        return
    }
    // A null bean ends here, so the callback never runs for it.
    if (saveBean != null) {
        Log.e("getSaveBean22", "保存成功5")
        if (saveBean.isEmpty()) {
            Log.e("getSaveBean22", "保存成功6")
            saveResultDialog.change(false)
            toast(R.string.label_save_error)
        }
        // Runs even for an empty bean, after the error was shown.
        callback(saveBean)
    }
}
