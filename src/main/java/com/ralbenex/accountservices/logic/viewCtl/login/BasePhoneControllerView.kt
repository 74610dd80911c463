package com.ralbenex.accountservices.logic.viewCtl.login

/**
 * Read at click time, so each value is the current input.
 */
interface BasePhoneControllerView {
    val phoneNumber: String
    val verificationCode: String

}
