/*
 * A dialog that cannot be cancelled, inflated from dialog_super through BaseDialog with
 * DialogSuperBinding; initUI only turns off cancelling.
 */
package com.ralsato.common_ui.dialog

import android.content.Context
import com.ralsato.common_ui.R
import com.ralsato.common_ui.databinding.DialogSuperBinding
import com.ralsato.common_ui.dialog.base.BaseDialog

class SuperDialog(
    context: Context
) : BaseDialog<DialogSuperBinding>(context) {
    override fun getLayoutId() = R.layout.dialog_super

    override fun initUI() {
        setCancelable(false)
    }
}
