/*
 * A dialog fragment that asks the user to accept the user agreement and privacy policy. Its cancel
 * and confirm buttons notify an optional listener and then dismiss. A tip text turns both phrases
 * into links that open the URLs from AccountConfig with an ACTION_VIEW intent. The listener lives
 * in a plain field set through setAgreementListener, so a fragment the system recreates starts
 * without one.
 */
package com.ralbenex.accountservices.logic.view.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.logic.R
import com.ralsato.common_utils.Clickable

/**
 * 用户协议与隐私政策提示弹窗。
 */
class AgreementTipDialog : DialogFragment() {
    /**
     * This stays null until setAgreementListener is called; the buttons still dismiss without it.
     */
    private var agreementListener: AgreementListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bgas_dialog_agreement_tip, container, false)
    }

    /**
     * Wires both buttons, builds the linked tip text, then makes the dialog's decor view
     * background transparent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bgas_tv_cancel).setOnClickListener {
            agreementListener?.onCancel()
            dismiss()
        }
        view.findViewById<View>(R.id.bgas_tv_confirm).setOnClickListener {
            agreementListener?.onConfirm()
            dismiss()
        }
        initAgreement()
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * This reads view, which exists only after onCreateView returns, so it has to run from
     * onViewCreated or later.
     */
    private fun initAgreement() {
        view?.findViewById<TextView>(R.id.bgas_tv_agreement_tip_content)?.apply {
            // Both phrases must appear in this message, because indexOf returns -1 otherwise and
            // setSpan gets an invalid range.
            val fullMessage = requireContext().getString(R.string.bgas_agreement_dialog_tip_content)
            val userAgreement = requireContext().getString(R.string.bgas_useragree)
            val privacyPolicy = requireContext().getString(R.string.bgas_privacypolicy)
            val spannableString = SpannableString(fullMessage)
            spannableString.setSpan(
                Clickable(AccountConfig.instance.getThemeColor()) {
                    // The URL is read when the link is tapped, not when the text is built, so
                    // later config changes take effect.
                    val userPactUrl = AccountConfig.instance.userAgreementUrl
                    // If no installed app can handle the URI, startActivity throws
                    // ActivityNotFoundException.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(userPactUrl),
                        ),
                    )
                },
                fullMessage.indexOf(userAgreement),
                fullMessage.indexOf(userAgreement) + userAgreement.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            spannableString.setSpan(
                Clickable(AccountConfig.instance.getThemeColor()) {
                    val privacyUrl = AccountConfig.instance.privacyUrl
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(privacyUrl),
                        ),
                    )
                },
                fullMessage.indexOf(privacyPolicy),
                fullMessage.indexOf(privacyPolicy) + privacyPolicy.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }
    }

    fun setAgreementListener(agreementListener: AgreementListener) {
        this.agreementListener = agreementListener
    }

}
