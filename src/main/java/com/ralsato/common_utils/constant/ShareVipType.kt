package com.ralsato.common_utils.constant

import androidx.annotation.IntDef

/**
 * Where a share goes: QQ, QQ zone, WeChat, WeChat moments, Facebook.
 */
@IntDef(
    ShareVipType.QQ, ShareVipType.QQ_ZONE, ShareVipType.WECHAT,
    ShareVipType.WECHAT_MOMENTS, ShareVipType.FACEBOOK
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareVipType {
    companion object {
        const val QQ = 1001
        const val QQ_ZONE = 1002
        const val WECHAT = 1003
        const val WECHAT_MOMENTS = 1004
        const val FACEBOOK = 1005
    }
}
