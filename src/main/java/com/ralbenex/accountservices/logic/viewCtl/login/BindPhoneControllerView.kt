/*
 * Adds the submit view and countdown label that BindPhoneController wires to bind requests.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import android.widget.TextView

interface BindPhoneControllerView:BasePhoneControllerView {
    fun getBindView(): View
    fun getVerificationViewForBindPhone(): TextView
}
