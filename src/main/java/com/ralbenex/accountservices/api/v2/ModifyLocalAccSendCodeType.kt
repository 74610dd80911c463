/*
 * Holds two string constants with the same values as LocalLoginType.MOBILE_CODE and
 * LocalLoginType.EMAIL_CODE.
 */
package com.ralbenex.accountservices.api.v2

@Retention(AnnotationRetention.SOURCE)
annotation class ModifyLocalAccSendCodeType {
    companion object {
        const val MOBILE_CODE = "mobile_code"
        const val EMAIL_CODE = "email_code"

    }
}
