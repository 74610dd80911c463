package com.ralbenex.accountservices.logic.view.dialog

/**
 * The answer to AgreementTipDialog: the user agreed (onConfirm) or declined (onCancel).
 */
interface AgreementListener {
    fun onConfirm()

    fun onCancel()
}
