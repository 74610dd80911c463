/*
 * A dialog that asks the user to confirm a protocol notice. Confirm runs the callback and then
 * dismisses, while cancel only dismisses. Tapping the notice runs the configured automatic renewal
 * agreement action, or opens SubAgreementAct when none is set. The window width is a fraction of
 * the screen width, applied each time it is shown.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.databinding.BgasDialogMemProtocolBinding
import com.ralbenex.accountservices.logic.web.agreement.SubAgreementAct
import com.ralbenex.commonbase.utils.getHtmlSpanned
import com.blankj.utilcode.util.ActivityUtils

class MemProtocolDialog(context: Context, private val onConfirm: () -> Unit) : Dialog(context) {
    private lateinit var binding: BgasDialogMemProtocolBinding
    /**
     * This becomes true once binding has been inflated in onCreate.
     */
    private var isInitialize = false

    /**
     * Read in show, so it must be set before showing; for example, 1080 px * 0.8 gives 864 px.
     */
    var widthRatio: Float = 0.8f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(com.ralbenex.commonbase.R.color.transparent)
        binding = BgasDialogMemProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isInitialize = true

        initUI()
    }

    /**
     * super.show runs onCreate on the first show, and the window width is forced after that.
     */
    override fun show() {
        super.show()
        window?.run {
            val displayMetrics = context.resources.displayMetrics
            val widthPixels = displayMetrics.widthPixels
            val calculatedWidth = (widthPixels * widthRatio).toInt()
            setLayout(calculatedWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * This uses binding, so it must run only after onCreate; called earlier, the lateinit access
     * throws.
     */
    fun initUI() {
        binding.bgasTvAgreementTipContent.apply {
            this.text = context
                .getString(com.ralbenex.accountservices.logic.R.string.bgas_mem_read_confirm_protocol)
                .getHtmlSpanned()
        }.setOnClickListener {
            AccountConfig.instance.agreementConfig.automaticRenewalAgreementEventAction?.also { eventAction ->
                eventAction.invoke()
            } ?: ActivityUtils.startActivity(SubAgreementAct::class.java)
        }

        binding.bgasTvCancel.setOnClickListener {
            dismiss()
        }

        binding.bgasTvConfirm.setOnClickListener {
            onConfirm()
            dismiss()
        }
    }
}
