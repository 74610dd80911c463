/*
 * Shows a confirmation dialog for unregistering, built from a layout resource, whose cancel and
 * confirm buttons report to the hosting activity and then close the dialog. Callers set the text
 * with the chainable changeDisplayContent before showing, and onViewCreated applies it once the
 * view exists. The window background is made transparent so that only the layout's own drawing
 * shows.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.logic.R

class UnregisterWarningDialog : DialogFragment() {
    private var content = ""
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bgas_dialog_unregister_warning, container, false)
    }

    /**
     * Only stores the text, which onViewCreated reads once, so a call made after the view exists
     * changes nothing on screen.
     */
    fun changeDisplayContent(content: String): UnregisterWarningDialog {
        this.content = content
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bgas_tv_cancel).let {
            // The callback reaches the activity only if it implements
            // UnregisterWarningDialogListener; otherwise the click just dismisses the dialog.
            it.setOnClickListener {
                (activity as? UnregisterWarningDialogListener)?.onCancel()
                dismiss()
            }
        }
        view.findViewById<View>(R.id.bgas_tv_confirm).let {
            it.setOnClickListener {
                (activity as? UnregisterWarningDialogListener)?.onConfirm()
                dismiss()
            }
        }

        // An empty string keeps the layout's default text.
        if (content.isNotEmpty()) {
            view.findViewById<TextView>(R.id.bgas_tv_unregister_content).text = content
        }

        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }
}
