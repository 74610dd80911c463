/*
 * Names the integer scene codes 1 to 6 for a verification-code request as an IntDef, so lint
 * rejects other literals wherever the annotation is applied.
 */
package com.ralbenex.accountservices.api.v2

import androidx.annotation.IntDef

/**
 *  发送验证码场景
 * */
@IntDef(
    SendCodeSceneType.LOGIN,
    SendCodeSceneType.BIND,
    SendCodeSceneType.RESET_PWD,
    SendCodeSceneType.CHANGE_MOBILE,
    SendCodeSceneType.REGISTER,
    SendCodeSceneType.THIRD_BIND_LOCAL,
)
/**
 * Source retention keeps this annotation out of the compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SendCodeSceneType {
    companion object {
        /*登录场景*/
        const val LOGIN = 1

        /*绑定场景*/
        const val BIND = 2

        /*重置密码使用*/
        const val RESET_PWD = 3

        /*换绑手机号，也是用绑定场景的短信*/
        const val CHANGE_MOBILE = 4

        /*注册*/
        const val REGISTER = 5

        /*第三放登录，第一次登录，绑定本地账号使用*/
        const val THIRD_BIND_LOCAL = 6
    }
}
