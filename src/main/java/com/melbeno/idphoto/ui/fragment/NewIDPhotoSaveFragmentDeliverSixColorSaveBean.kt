/*
 * Delivers a six-colour save result like the single save path: skips a destroyed fragment, flags
 * empty results as errors, then calls back.
 */
package com.melbeno.idphoto.ui.fragment

import com.melbeno.idphoto.R
import com.ralsato.common_utils.ShareUtil

internal fun NewIDPhotoSaveFragment.deliverSixColorSaveBean(saveBean: ShareUtil.SaveBean?, callback: (saveBean: ShareUtil.SaveBean) -> Unit) {
    if (isDestroy) {
        return
    }
    if (saveBean != null) {
        if (saveBean.isEmpty()) {
            saveResultDialog.change(false)
            toast(R.string.label_save_error)
        }
        // Empty beans still reach the callback.
        callback(saveBean)
    }
}
