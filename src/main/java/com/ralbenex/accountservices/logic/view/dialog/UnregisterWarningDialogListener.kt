package com.ralbenex.accountservices.logic.view.dialog

/**
 * Implemented by the activity that shows UnregisterWarningDialog: onConfirm goes on with the
 * unregistration, onCancel keeps the account.
 */
interface UnregisterWarningDialogListener {
    fun onConfirm()

    fun onCancel()
}
