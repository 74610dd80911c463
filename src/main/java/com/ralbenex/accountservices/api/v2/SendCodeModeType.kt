/*
 * Limits the mode of a code-based change to the email-code or mobile-code string, enforced only by
 * lint.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.StringDef

/**
 * 发送验证码修改对应的信息
 * */
@StringDef(
    SendCodeModeType.EMAIL_CODE,
    SendCodeModeType.MOBILE_CODE
)
@Retention(AnnotationRetention.SOURCE)
annotation class SendCodeModeType {
    companion object {
        const val EMAIL_CODE = "email_code"
        const val MOBILE_CODE = "mobile_code"
    }
}
