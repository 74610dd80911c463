/*
 * Adds reset-password controls to the phone view contract used by ForgetPSDController.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import android.widget.TextView

interface ForgetPSDControllerView: BasePhoneControllerView {
    fun getResetView(): View
    fun getVerificationViewForResetPSD(): TextView
    fun getNewPassword(): String
}
