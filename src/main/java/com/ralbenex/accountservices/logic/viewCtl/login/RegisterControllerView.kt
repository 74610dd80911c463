/*
 * Supplies RegisterController with the register button, the code link, the password and the
 * agreement flag.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import android.widget.TextView

interface RegisterControllerView :BasePhoneControllerView {
    fun getRegisterView(): View

    fun getVerificationViewForRegister(): TextView

    //注册密码
    fun getPassword(): String

    fun getIsUserAgree(): Boolean

    fun setIsUserAgree(agree: Boolean)
}
