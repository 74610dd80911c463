/*
 * Builds a small confirm dialog whose message, button count and outside-touch cancelling come from
 * the arguments bundle filled by newInstance. onCreateDialog reads those arguments into the public
 * fields, and initView then binds the text and buttons. The window is then given a transparent
 * background and 70% of the display width. Either button reports to the listener set through
 * setOnDialogListener and then dismisses.
 */
package com.melbeno.idphoto.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.melbeno.idphoto.databinding.DialogCommonBinding

class CommonDialog : DialogFragment() {
    private var mlistener: OnDialogListener? = null
    private lateinit var binding: DialogCommonBinding
    var title: String =""
    /**
     * Assigning content, buttonCount or canCancel before showing has no effect, because
     * onCreateDialog overwrites them from the arguments.
     */
    var content: String =""
    var buttonCount = 2
    var canCancel = false
    companion object {
        val TITLE = "TITLE"
        val CONTENT = "CONTENT"
        val BUTTONCOUNT = "BUTTONCOUNT"
        val CANCANCEL = "CANCANCEL"
        /**
         * Arguments are filled here; a dialog built with the bare constructor makes
         * requireArguments throw in onCreateDialog.
         */
        fun newInstance(content: String, buttonCount: Int = 2, canCancel: Boolean = true): CommonDialog {
            val fragment = CommonDialog()
            val bundle = Bundle()
            bundle.putString(CONTENT, content)
            bundle.putInt(BUTTONCOUNT, buttonCount)
            bundle.putBoolean(CANCANCEL, canCancel)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Returns this so the call can be chained straight after newInstance.
     */
    fun setOnDialogListener(dialogListener: OnDialogListener): CommonDialog {
        mlistener = dialogListener
        return this
    }
    interface OnDialogListener {
        fun confirm()
        fun cancel()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogCommonBinding.inflate(layoutInflater)
        val mDialog = Dialog(requireActivity())
        mDialog.setContentView(binding.root)

        // toString turns a missing CONTENT entry into the text "null" instead of failing.
        content = requireArguments().getString(CONTENT).toString()
        buttonCount = requireArguments().getInt(BUTTONCOUNT)
        canCancel = requireArguments().getBoolean(CANCANCEL)
        mDialog.setCanceledOnTouchOutside(canCancel)

        // This must run after the fields are read above, since initView reads content and
        // buttonCount.
        initView()

        val window: Window = mDialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val size: Display = requireActivity().windowManager.defaultDisplay
        val params = window.attributes
        // Truncated to an integer; for example, a display 1080 pixels wide gives a dialog 756
        // pixels wide.
        params.width = (size.width * 0.7).toInt()
        window.attributes = params
        return mDialog
    }

    private fun initView() {
        binding.tvContent.text = content
        // Counts other than 1 or 2 match no branch and leave tvCancel as the layout defines it.
        when(buttonCount){
            1 ->{
                binding.tvCancel.visibility = View.GONE
            }
            2 ->{
                binding.tvCancel.visibility = View.VISIBLE
            }
        }

        binding.tvCancel.setOnClickListener {
            // The listener runs before dismiss, while the dialog is still attached.
            mlistener?.cancel()
            dismiss()
        }

        binding.tvConfirm.setOnClickListener {
            mlistener?.confirm()
            dismiss()
        }

    }
}
