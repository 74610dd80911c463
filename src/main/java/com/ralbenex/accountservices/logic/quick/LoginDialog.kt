/*
 * Shows a two-button dialog that reports the choice to listener, true from btnGoLogin and false
 * from btnNotNeed, then dismisses itself.
 */
package com.ralbenex.accountservices.logic.quick

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.ralbenex.accountservices.logic.databinding.BgasDialogHwLoginBinding
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.commonbase.base.dialog.BaseVBDialog

class LoginDialog(context: Context) : BaseVBDialog<BgasDialogHwLoginBinding>(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside taps and back press are both blocked, so only the buttons close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
    var listener: ((Dialog,Boolean) -> Unit)? =null
    override fun initUI() {
        binding.btnGoLogin.setOnClickListener {
            // A click for which isFastClick returns true is dropped before listener or dismiss
            // runs.
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            listener?.invoke(this@LoginDialog,true)
            dismiss()
        }
        binding.btnNotNeed.setOnClickListener {
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            listener?.invoke(this@LoginDialog,false)
            dismiss()
        }
    }
}
