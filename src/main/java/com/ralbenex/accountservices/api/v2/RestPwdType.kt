/*
 * Restricts a password-reset type to the email-code or mobile-code string, checked by lint only at
 * compile time.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.StringDef

/**
 * 重置密码 类型 type
 * */
@StringDef(
    RestPwdType.EMAIL_CODE,
    RestPwdType.MOBILE_CODE
)
@Retention(AnnotationRetention.SOURCE)
annotation class RestPwdType {
    companion object {
        const val EMAIL_CODE = "email_code"
        const val MOBILE_CODE = "mobile_code"
    }
}
