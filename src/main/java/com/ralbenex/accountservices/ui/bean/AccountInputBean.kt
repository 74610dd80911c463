/*
 * Holds the observable state of a phone login form (number, code, password, password visibility,
 * login mode, agreement and the code button text) so a data-bound layout can read and write it.
 * The two methods flip password visibility and switch login modes.
 */
package com.ralbenex.accountservices.ui.bean

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.ui.R

/**
 * Description: 用于用户输入账号登录的bean
 */
class AccountInputBean {
    /**
     * 电话号码
     */
    var phoneNumber = ObservableField("")

    /**
     * 验证码
     */
    var verificationInput = ObservableField("")

    /**
     * 密码
     */
    var passwordInput = ObservableField("")

    /**
     * 是否可见密码
     */
    var isPasswordVisible = ObservableBoolean(false)

    /**
     * 登录模式
     * true: 密码模式
     */
    var passwordMode = ObservableBoolean(true)


    /**
     * 是否同意协议
     */
    var isAgree = ObservableBoolean(false)


    /**
     * 验证码获取说明
     */
    var verificationMessage =
        ObservableField(
            AccountConfig.instance.context?.getString(R.string.bgas_get_verification_code)
                ?: "获取验证码"
        )

    /**
     * 切换密码是否可见
     */
    fun onClickPasswordVisible() {
        // Reads and then writes the flag, so each call inverts it: false becomes true on the first
        // click and false again on the second.
        isPasswordVisible.set(!isPasswordVisible.get())
    }

    /**
     * 切换登录模式
     */
    fun changeMode(isPasswordMode: Boolean) {
        passwordMode.set(isPasswordMode)
        // Switching mode in either direction discards any typed verification code, while the phone
        // number and password keep their values.
        verificationInput.set("")
    }


}
