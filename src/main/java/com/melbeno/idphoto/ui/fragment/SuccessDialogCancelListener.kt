/*
 * Click handler that closes the success dialog, notifies the ID photo home and ends the activity.
 */
package com.melbeno.idphoto.ui.fragment

import android.app.Dialog
import android.view.View
import com.melbeno.idphoto.utils.IDLiveDataBus

internal class SuccessDialogCancelListener(
    private val dialog: Dialog,
    private val fragment: NewIDPhotoSaveFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // Posts 10 before finishing, while the activity still exists.
        IDLiveDataBus.idPhotoHome().post(10)
        fragment.activity?.finish()
    }
}
