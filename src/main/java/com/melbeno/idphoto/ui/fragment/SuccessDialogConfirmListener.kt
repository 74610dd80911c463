/*
 * Click handler that only closes the success dialog.
 */
package com.melbeno.idphoto.ui.fragment

import android.app.Dialog
import android.view.View

internal class SuccessDialogConfirmListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
