/*
 * Supplies the entered phone number and verification code to login controllers.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

interface BasePhoneControllerView {
    fun getPhoneNumber(): String
    fun getVerificationCode(): String

}
