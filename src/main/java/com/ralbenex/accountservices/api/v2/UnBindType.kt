/*
 * Names the account kinds that can be rebound or unbound as a source-only StringDef. Mobile and
 * email use the bare strings "mobile" and "email", not the "_code" forms used by the other types,
 * and WECHAT_PUBLIC has no entry here.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.StringDef

/**
 * 换绑，解绑类型即发送验证码，三方登录场景
 * */
@StringDef(
    UnBindType.MOBILE,
    UnBindType.EMAIL,
    UnBindType.HUAWEI,
    UnBindType.XIAOMI,
    UnBindType.WECHAT,
    UnBindType.GOOGLE,
    UnBindType.FACEBOOK,
    UnBindType.QQ
)
@Retention(AnnotationRetention.SOURCE)
annotation class UnBindType {
    companion object {
        const val MOBILE = "mobile"
        const val EMAIL = "email"
        const val HUAWEI = "huawei"
        const val XIAOMI = "xiaomi"
        const val WECHAT = "wechat"
        const val GOOGLE = "google"
        const val FACEBOOK = "facebook"
        const val QQ = "qq"
    }
}
