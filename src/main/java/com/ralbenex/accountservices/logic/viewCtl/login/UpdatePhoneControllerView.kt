/*
 * Adds the bind button and the countdown-capable verification-code text view to the shared phone
 * view.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import android.widget.TextView

interface UpdatePhoneControllerView : BasePhoneControllerView{
    fun getBindView(): View
    fun getVerificationViewForUpdate(): TextView
}
