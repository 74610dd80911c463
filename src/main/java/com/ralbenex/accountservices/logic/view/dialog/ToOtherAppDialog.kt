/*
 * A confirmation dialog where cancel dismisses and confirm runs the callback, if one was set, and
 * then dismisses. setConfirmCallback returns the dialog, so it can be chained before show.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.accountservices.logic.R

class ToOtherAppDialog(context: Context) : AppCompatDialog(context) {

    private var rootLayout: View? = null
    private var confirmCallBack: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so the inflater does not apply the root's XML
        // layout params.
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.bgas_dialog_to_other_app_tip, null, false)
        setContentView(rootView)
        rootLayout = rootView
        rootView.findViewById<View>(R.id.bgas_tv_cancel).setOnClickListener {
            dismiss()
        }
        rootView.findViewById<View>(R.id.bgas_tv_confirm)?.setOnClickListener {
            // This is null-safe: with no callback set, confirm just dismisses.
            confirmCallBack?.invoke()
            dismiss()
        }
    }

    fun setConfirmCallback(callBack: () -> Unit): ToOtherAppDialog {
        this.confirmCallBack = callBack
        return this
    }
}
