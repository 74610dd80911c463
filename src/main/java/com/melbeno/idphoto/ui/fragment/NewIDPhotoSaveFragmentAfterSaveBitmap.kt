/*
 * Extension on the save fragment that does nothing once the fragment is destroyed.
 */
package com.melbeno.idphoto.ui.fragment

import com.ralsato.common_utils.ShareUtil

internal fun NewIDPhotoSaveFragment.afterSaveBitmap(saveBean: ShareUtil.SaveBean) {
    if (isDestroy) {
        return
    }
}
