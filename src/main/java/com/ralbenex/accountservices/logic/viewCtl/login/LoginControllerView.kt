/*
 * Supplies LoginController with the login button, the code link, the password, the login mode and
 * the agreement flag.
 */
package com.ralbenex.accountservices.logic.viewCtl.login

import android.view.View
import android.widget.TextView

interface LoginControllerView : BasePhoneControllerView {
    fun getVerificationViewForLogin(): TextView?

    //密码
    fun getLoginPassword(): String

    //登录按钮
    fun getLoginButtonView(): View

    //是否是密码登陆
    fun getLoginMode(): Boolean

    fun getIsUserAgree(): Boolean

    fun setIsUserAgree(agree: Boolean)
}
