/*
 * Names the seven third-party login type strings as a source-only StringDef. Each value is the
 * same string as the like-named constant in RegisterLoginAllType.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.StringDef

/**
 * 第三方登录 type 类型
 * */
@StringDef(
    ThirdPartyType.WECHAT,
    ThirdPartyType.WECHAT_PUBLIC,
    ThirdPartyType.HUAWEI,
    ThirdPartyType.XIAOMI,
    ThirdPartyType.GOOGLE,
    ThirdPartyType.FACEBOOK,
    ThirdPartyType.QQ
)
@Retention(AnnotationRetention.SOURCE)
annotation class ThirdPartyType {
    companion object {
        const val WECHAT = "wechat"
        const val WECHAT_PUBLIC = "wechat_public"
        const val HUAWEI = "huawei"
        const val XIAOMI = "xiaomi"
        const val GOOGLE = "google"
        const val FACEBOOK = "facebook"
        const val QQ = "qq"
    }
}
