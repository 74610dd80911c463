/*
 * Declares the contract for a one-key login SDK: initialise it with an Activity, optionally
 * preload its login page, request a token, and receive results through the callbacks registered by
 * the setters, with result codes defined in AliResult.
 */
package com.ralbenex.accountservices.manager

import android.app.Activity
import android.content.Intent
import kotlin.annotation.AnnotationRetention

/**
 * Description: 阿里接口
 */
interface IAli {


    /**
     * 阿里 SDK 加速唤起登录界面
     */
    fun accelerateLoginPage()

    /**
     * 初始化阿里 SDK
     *
     * @param activity Activity
     */
    fun initAli(activity: Activity)

    /**
     * 获取阿里登陆的 token
     */
    fun getLoginTokenFromAli()

    /**
     * 设置跳转之后的回调
     */
    fun setOnActivityResult(onResult: (Int?, Int?, Intent?) -> Unit)

    /**
     * 设置拿到指定的第三方便捷登录的 token 值的回调
     */
    fun setOnTokenGetSuccess(onTokenGetSuccess: (Int?, TokenRetData?) -> Unit)

    /**
     * 设置取得指定的第三方便捷登录 token 失败的回调
     */
    fun setOnTokenGetFail(onTokenGetFail: (Int?, TokenRetData?) -> Unit)

    /**
     * 判断是否勾选了隐私政策
     *
     * @return 是否勾选
     */
    fun getIfPrivacyChecked(): Boolean

    /**
     * 关闭阿里授权登录页
     */
    fun quitLoginView()


    /**
     * With SOURCE retention the annotation is discarded after compilation; the companion constants
     * are compile-time Int values.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class AliResult {
        companion object {
            /**
             * 成功
             */
            const val SUCCESS = 1000
            const val CANCEL = 1002

            /**
             * 授权页面成功调起后返回
             */
            const val AUTHPAGE_SUCCESS = 2004

            /**
             * 拉起授权页失败
             */
            const val AUTHPAGE_FAIL = 2005

            /**
             * 未知的错误
             */
            const val UNKNOWN_ERROR = 2003
        }
    }

}
