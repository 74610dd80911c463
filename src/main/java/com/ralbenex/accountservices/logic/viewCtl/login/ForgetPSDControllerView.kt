package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import android.widget.TextView

interface ForgetPSDControllerView: BasePhoneControllerView {
    val resetView: View
    /**
     * Its text gates resending: only the default label allows a new request.
     */
    val verificationViewForResetPSD: TextView
    val newPassword: String
}
