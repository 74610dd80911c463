/*
 * Wraps the one-key phone login helper in a base class whose subclasses only describe the
 * authorization page. The helper is created lazily on first use. It is registered with the shared
 * token listener and a logger that sends each SDK log message to AsLog and to an analytics buried
 * point. Callers must call init with an Activity before getLoginToken, because init stores the
 * context that request uses and computes screen sizes before calling configAuthPage. Parsed token
 * results go to the two optional callback fields.
 */
package com.ralbenex.accountservices

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Surface
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.AnalyticsHelp
import com.blankj.utilcode.util.ScreenUtils
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PnsLoggerHandler
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.ralsato.common_utils.DisplayUtils

abstract class BaseAliOneKeyUIConfig {
    /**
     * 一键登录唯一入口
     */
    val phoneNumberAuthHelper: PhoneNumberAuthHelper by lazy {
        val accountConfig = AccountConfig.instance
        val authHelper =
            PhoneNumberAuthHelper.getInstance(accountConfig.context, tokenResultListener)
        // getInstance has already run when an empty aliSer throws, and because the exception
        // escapes the lazy block, the next access runs the whole initializer again.
        if (accountConfig.aliSer.isEmpty()) {
            throw IllegalArgumentException("配置错误 AUTH_SECRET 为空")
        }
        authHelper.setAuthSDKInfo(accountConfig.aliSer)
        // Console logging follows the debug flag, while upload is always enabled.
        authHelper.reporter.setLoggerEnable(accountConfig.isDebug)
        authHelper.reporter.setUploadEnable(true)
        authHelper.reporter.setLoggerHandler(object : PnsLoggerHandler {
            // One buried point is opened when this handler is built, and all six log levels reuse
            // it. Each non-null message is pushed under its level name; null messages are only
            // logged.
            val buriedPoint = AnalyticsHelp.beginBuriedPoint("PhoneNumberAuth", null)
            override fun monitor(message: String?) {
                AsLog.loge("PhoneNumberAuth monitor: " + message)
                message?.let {
                    buriedPoint.buriedPoint("monitor", it).push()
                }
            }

            override fun verbose(message: String?) {
                AsLog.loge("PhoneNumberAuth verbose: " + message)
                message?.let {
                    buriedPoint.buriedPoint("verbose", it).push()
                }
            }

            override fun info(message: String?) {
                AsLog.loge("PhoneNumberAuth info: " + message)
                message?.let {
                    buriedPoint.buriedPoint("info", it).push()
                }
            }

            override fun debug(message: String?) {
                AsLog.loge("PhoneNumberAuth debug: " + message)
                message?.let {
                    buriedPoint.buriedPoint("debug", it).push()
                }
            }

            override fun warning(message: String?) {
                AsLog.loge("PhoneNumberAuth warning: " + message)
                message?.let {
                    buriedPoint.buriedPoint("warning", it).push()
                }
            }

            override fun error(message: String?) {
                AsLog.loge("PhoneNumberAuth error: " + message)
                message?.let {
                    buriedPoint.buriedPoint("error", it).push()
                }
            }

        })
        authHelper
    }

    /**
     * Used both when the helper is built and in the two token requests, which register it again
     * with setAuthListener before each call.
     */
    private val tokenResultListener: TokenResultListener by lazy {
        object : TokenResultListener {
            override fun onTokenSuccess(data: String?) {
                try {
                    // Any exception from parsing or from the callback is only printed, so a bad
                    // payload skips the success callback without notice.
                    val ret = TokenRet.fromJson(data)
                    onTokenSuccessListener?.invoke(ret)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(data: String?) {
                AsLog.loge("onTokenFailed: " + data)
                try {
                    val ret = TokenRet.fromJson(data)
                    onTokenFailedListener?.invoke(ret)
                    // The failure callback always runs first. Only then does code "700000" close
                    // the login page, and "600000" arriving here is just logged.
                    if ("700000" == ret.code) {
                        phoneNumberAuthHelper.quitLoginPage()
                    }
                    if ("600000" == ret.code) {
                        AsLog.loge("tokenResultListener:  token success")
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Passed unchanged as the timeout of getLoginToken and getVerifyToken, so set it before
     * calling them.
     */
    var timeout = 5000

    /**
     * 加速拉起授权页，结果交给调用方的监听
     */
    fun accelerateLoginPage(parm: Int, preLoginResultListener: PreLoginResultListener) {
        phoneNumberAuthHelper.accelerateLoginPage(parm, preLoginResultListener)
    }

    /**
     * Filled by init; mAuthHelper holds the same lazy helper instance.
     */
    var mActivity: Activity? = null
    var mContext: Context? = null
    var mAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Screen size in dp for configAuthPage, with width and height arranged by updateScreenSize.
     */
    var mScreenHeightDp = 0
    var mScreenWidthDp = 0
    /**
     * Receive the parsed TokenRet; when null, results are dropped after parsing.
     */
    var onTokenSuccessListener: ((TokenRet) -> Unit)? = null
    var onTokenFailedListener: ((TokenRet) -> Unit)? = null
    fun init(mActivity: Activity) {
        this.mActivity = mActivity
        mContext = mActivity
        mAuthHelper = phoneNumberAuthHelper
        // Portrait is forced here, and sizes are computed before configAuthPage so the subclass
        // can read them.
        updateScreenSize(mActivity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        configAuthPage()
    }

    /**
     * 退出的时候 或者结束的时候需要关闭
     */
    fun quitLoginPage() {
        // The token listener makes the same call itself when it gets code "700000".
        phoneNumberAuthHelper.quitLoginPage()
    }

    /**
     * 获取token
     */
    fun getLoginToken() {
        //授权页设置
        phoneNumberAuthHelper.setAuthListener(tokenResultListener)
        // 拉起授权页
        phoneNumberAuthHelper.getLoginToken(mContext, timeout)
    }

    /**
     * 临时获取
     */
    fun getVerifyToken() {
        //授权页设置
        phoneNumberAuthHelper.setAuthListener(tokenResultListener)
        // 一号一密
        phoneNumberAuthHelper.getVerifyToken(timeout)
    }


    //提前预取号
    open fun accelerateLoginPage(timeout: Int) {
        // Both outcomes are only logged, so no caller learns the result; use the listener overload
        // to act on it.
        phoneNumberAuthHelper.accelerateLoginPage(timeout, object : PreLoginResultListener {
            override fun onTokenSuccess(p0: String) {
                AsLog.loge("onTokenSuccess: 预取号成功")
            }

            override fun onTokenFailed(p0: String?, p1: String?) {
                AsLog.loge("onTokenSuccess: 预取号失败  " + p0 + "  " + p1)
            }
        })
    }

    fun hideLoginLoading() {
        phoneNumberAuthHelper.hideLoginLoading()
    }

    /**
     * Subclasses build the authorization page here, using mAuthHelper, mActivity and the dp fields
     * that init has already set.
     */
    abstract fun configAuthPage();


    /**
     * 根据授权页面方向，对应更新授权页面尺寸
     *
     * @param activity
     * @param screenOrientation
     */
    fun updateScreenSize(activity: Activity, screenOrientation: Int) {
        // Both sizes are the current screen pixels converted to dp, before any swap.
        val screenHeightDp: Int = DisplayUtils.px2dp(activity, ScreenUtils.getScreenHeight().toFloat())
        val screenWidthDp: Int = DisplayUtils.px2dp(activity, ScreenUtils.getScreenWidth().toFloat())
        var currentOrientation = activity.getWindowManager().getDefaultDisplay()
            .getRotation()
        var requestedOrientation = screenOrientation
        // BEHIND defers to the orientation the activity itself requested.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            requestedOrientation = activity.getRequestedOrientation()
        }
        // A requested landscape maps to ROTATION_90 and a requested portrait to ROTATION_180. Any
        // other value keeps the real display rotation.
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> currentOrientation =
                Surface.ROTATION_90

            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> currentOrientation =
                Surface.ROTATION_180

            else -> {}
        }
        // Quarter turns swap the measured sizes. For example, width 360 and height 780 with
        // landscape requested give mScreenWidthDp 780 and mScreenHeightDp 360, while portrait
        // keeps 360 by 780.
        when (currentOrientation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                mScreenWidthDp = screenWidthDp
                mScreenHeightDp = screenHeightDp
            }

            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                mScreenWidthDp = screenHeightDp
                mScreenHeightDp = screenWidthDp
            }

            else -> {}
        }
    }


}
