/*
 * Lists the string values accepted for a registration or login type as a source-only StringDef,
 * which lint checks at compile time and which is absent at runtime.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.StringDef

/**
 *  注册登陆 type 类型
 * */
@StringDef(
    RegisterLoginAllType.EMAIL_CODE,
    RegisterLoginAllType.MOBILE_CODE,
    RegisterLoginAllType.MOBILE_QUICK,
    RegisterLoginAllType.WECHAT,
    RegisterLoginAllType.WECHAT_PUBLIC,
    RegisterLoginAllType.HUAWEI,
    RegisterLoginAllType.XIAOMI,
    RegisterLoginAllType.GOOGLE,
    RegisterLoginAllType.FACEBOOK,
    RegisterLoginAllType.QQ
)
@Retention(AnnotationRetention.SOURCE)
annotation class RegisterLoginAllType {
    companion object {
        /**
         * The two code-based values share their strings with RestPwdType and SendCodeModeType, and
         * the seven third-party values below match ThirdPartyType exactly.
         */
        const val EMAIL_CODE = "email_code"
        const val MOBILE_CODE = "mobile_code"
        const val MOBILE_QUICK = "mobile_quick"
        const val WECHAT = "wechat"
        const val WECHAT_PUBLIC = "wechat_public"
        const val HUAWEI = "huawei"
        const val XIAOMI = "xiaomi"
        const val GOOGLE = "google"
        const val FACEBOOK = "facebook"
        const val QQ = "qq"
    }
}
