/*
 * Holds four string constants for the type field of a local login. Their values equal the matching
 * private constants in AsApiEnumKt.
 */
package com.ralbenex.accountservices.api.v2

@Retention(AnnotationRetention.SOURCE)
annotation class LocalLoginType {
    companion object {
        const val MOBILE = "mobile"
        const val EMAIL = "email"
        const val MOBILE_CODE = "mobile_code"
        const val EMAIL_CODE = "email_code"
    }
}
