/*
 * Asks the user to install a downloaded update, with chainable setters for the install action and
 * the forced flag that callers set before showing.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.ralbenex.accountservices.logic.databinding.BgasDialogUpdateInstallBinding
import com.ralbenex.commonbase.base.dialog.BaseVBDialog

class UpdateInstallDialog(context: Context) : BaseVBDialog<BgasDialogUpdateInstallBinding>(context) {
    private var installNow: (() -> Unit)? = null
    var ifForceUpdate = false

    fun setInstallNowAction(installNow: () -> Unit): UpdateInstallDialog {
        this.installNow = installNow
        return this
    }

    /**
     * A forced dialog cannot be cancelled by back or outside taps, hides its cancel button and
     * stays open after install is tapped.
     */
    fun setIfForceUpdate(ifForceUpdate: Boolean): UpdateInstallDialog {
        this.ifForceUpdate = ifForceUpdate

        setCancelable(!ifForceUpdate)

        return this
    }

    override fun initUI() {
        binding.run {
            bgasTvCancel.setOnClickListener {
                dismiss()
            }
            bgasTvConfirm.setOnClickListener {
                installNow?.invoke()
                if (!ifForceUpdate) {
                    dismiss()
                }
            }
            // The flag is read when initUI runs, so setIfForceUpdate must come first for the
            // button to match.
            bgasTvCancel.visibility = if (ifForceUpdate) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }
}
