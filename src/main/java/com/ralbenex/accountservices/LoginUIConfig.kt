/*
 * Supplies the one-key phone login page through the IAli interface, building on the inherited
 * BaseAliOneKeyUIConfig helpers. configAuthPage reads AccountConfig.instance.aliAccountConfig,
 * registers its custom layout and pushes a large AuthUIConfig to phoneNumberAuthHelper. It then
 * listens for page clicks to keep the privacy checkbox state in isAgreePrivacy, which
 * getIfPrivacyChecked reports. The setOnTokenGet methods wrap caller lambdas into the inherited
 * token listeners, turning the SDK's string result codes into integer codes plus a TokenRetData
 * copy.
 */
package com.ralbenex.accountservices

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.widget.Toast
import com.ralbenex.accountservices.manager.IAli
import com.ralbenex.accountservices.manager.TokenRetData
import com.blankj.utilcode.util.LogUtils
import com.google.auto.service.AutoService
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

/**
 * AutoService lets ServiceLoader find this class as an IAli implementation, which relies on the
 * public no-argument constructor it has.
 */
@AutoService(IAli::class) // 放入SPI映射文件
class LoginUIConfig : BaseAliOneKeyUIConfig(), IAli { // 自定义拉取授权页面的配置


    var onWxLogin: (() -> Unit)? = null    // 配置微信跳转回调
    var onQQLogin: (() -> Unit)? = null    // QQ登录回调
    var onXMLogin: (() -> Unit)? = null    // 配置xiaomi登陆回调
    var onBack: (() -> Unit)? = null    // 返回回调
    var oneKeyLoginStr: String? = null     // 一键登录按钮文本
    var otherLoginStr: String? = null      // 其他登录方式文本


    var onOtherLogin: (() -> Unit)? = null // 点击登录方式回调

    var isShowThreeLogin: Boolean = true   // 是否显示三方登陆


    // 权限是否勾选(阿里一键登录登录使用)
    private var isAgreePrivacy = false

    // 阿里一键登录UI配置
    private var authUIConfig: AuthUIConfig? = null


    /**
     * Returns the flag that configAuthPage seeds from account.privacyState and that each checkbox
     * click event inverts; before configAuthPage has run it is false.
     */
    override fun getIfPrivacyChecked(): Boolean {
        return isAgreePrivacy;
    }

    /**
     * Wraps the caller's lambda so the helper's activity results reach it with requestCode,
     * resultCode and data passed through unchanged.
     */
    override fun setOnActivityResult(onActivityResult: (Int?, Int?, Intent?) -> Unit) {
        phoneNumberAuthHelper.setActivityResultListener { requestCode, resultCode, data ->
            onActivityResult.invoke(requestCode, resultCode, data)
        }
    }

    /**
     * 对阿里一键登录配置的加速拉取
     */
    override fun accelerateLoginPage() {
        accelerateLoginPage(30000)
    }

    /**
     * 配置一键登录界面
     */
    override fun configAuthPage() {
        // 获取Activity
        val activity = mActivity ?: return

        // Without an activity or an aliAccountConfig the method returns before touching the
        // helper, so no UI config is set and isAgreePrivacy keeps its previous value.
        val account = AccountConfig.instance.aliAccountConfig ?: return

        // 获取一键登录实例
        val phoneNumberAuthHelper = phoneNumberAuthHelper
        // 移除已注册的自定义控件
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        phoneNumberAuthHelper.removeAuthRegisterViewConfig()
        phoneNumberAuthHelper.removePrivacyAuthRegisterViewConfig()
        phoneNumberAuthHelper.removePrivacyRegisterXmlConfig()

        // Android 8.0 (API 26) 下使用 BEHIND，其他版本使用竖屏传感器方向
        val screenOrientation =
            if (Build.VERSION.SDK_INT == 26) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT


        // Added only after the four removals above have cleared earlier registrations, so repeated
        // configAuthPage calls do not stack layouts.
        phoneNumberAuthHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(account.layoutID, object : AbstractPnsViewDelegate() {
                    // Each created view is handed to account.delegate; with no delegate the
                    // inflated layout is left as it is.
                    override fun onViewCreated(view: View) {
                        account.delegate?.onViewCreated(view)

                    }
                })

                .build()
        )


        // Runs before the builder, which reads mScreenWidthDp and mScreenHeightDp for the privacy
        // alert's fallback size: with a width or height of 0 or less, 361 dp becomes (361*3)/4.0 =
        // 270.75, truncated to 270, and 640 dp becomes 160. The computed screenOrientation only
        // goes here; the page's own orientation comes from account.authPageOrientation.
        updateScreenSize(activity, screenOrientation)

        // 常用字段仅设置 部分参数表示默认
        val authUIConfig = AuthUIConfig.Builder()
            .setNavHidden(true)
            .setLogoHidden(true)
            .setSloganHidden(true)
            // 登陆按钮配置
            .setLogBtnText(account.logBenText)
            .setLogBtnTextColor(account.logBtnTextColor)
            .setLogBtnWidth(account.logBtnWidth)
            .setLogBtnHeight(account.logBtnHeight)
            .setNumFieldOffsetY(account.numFieldOffsetY)
            .setLogBtnOffsetY(account.logBtnOffsetY)
            .setPrivacyOffsetY(account.privacyOffsetY)

            // 登陆按钮背景
            .setLogBtnBackgroundPath(account.logBtnBackgroundPath)
            .setAppPrivacyOne(account.appPrivacyOneName, account.appPrivacyOneUrl)
            .setAppPrivacyTwo(account.appPrivacyTwoName, account.appPrivacyTwoUrl)
            .setAppPrivacyColor(
                account.appPrivacyColorNormalText,
                account.appPrivacyColorProtocolText
            )
            // 仅仅影响check box显示 已勾选与非勾选
            .setPrivacyState(account.privacyState)
            .setCheckboxHidden(account.checkboxHidden)

            // 一登toast
            .setLogBtnToastHidden(account.logBtnToastHidden)
            .setSwitchAccHidden(account.isSwitchAccHidden)
            .setCheckboxHidden(account.checkboxHidden)   // 是否隐藏勾选框
            .setLightColor(account.lightColor)

            .setWebViewStatusBarColor(account.webViewStatusBarColor)
            .setStatusBarColor(account.statusBarColor)
            .setWebNavTextSizeDp(account.webNavTextSize)
            .setNumberSizeDp(account.numberSize)
            .setNumberColor(account.numberColor)
            .setAuthPageActIn(account.authPageActInOne, account.authPageActInTwo)
            .setAuthPageActOut(account.authPageActOutOne, account.authPageActOutTwo)
            .setVendorPrivacyPrefix(account.vendorPrivacyPrefix)
            .setVendorPrivacySuffix(account.vendorPrivacySuffix)

            // 页面方向
            .setScreenOrientation(account.authPageOrientation)

            // 二次隐私弹窗
            .setPrivacyAlertIsNeedShow(account.privacyAlertIsNeedShow)
            // 二次隐私弹窗自动登陆
            .setPrivacyAlertIsNeedAutoLogin(account.privacyAlertIsNeedAutoLogin)
            .setPrivacyAlertMaskIsNeedShow(account.privacyAlertMaskIsNeedShow)
            // 二次弹窗对齐方式
            .setPrivacyAlertAlignment(account.privacyAlertAlignment)
            // 二次隐窗背景
            .setPrivacyAlertBackgroundColor(account.privacyAlertBackgroundColor)

            // 二次弹窗颜色配置
            .setPrivacyAlertOneColor(account.privacyAlertOneColor)
            .setPrivacyAlertTwoColor(account.privacyAlertTwoColor)
            .setPrivacyAlertThreeColor(account.privacyAlertThreeColor)
            .setPrivacyAlertOperatorColor(account.privacyAlertOperatorColor)


            // 二次弹窗尺寸，未配置时按屏幕尺寸计算
            .setPrivacyAlertWidth(if (account.privacyAlertWidth <= 0) (mScreenWidthDp * 3/4.0F).toInt() else account.privacyAlertWidth )
            .setPrivacyAlertHeight(if (account.privacyAlertHeight <= 0)  (mScreenHeightDp/4.0F).toInt() else account.privacyAlertHeight )
            // 四个角同时改变
            .setPrivacyAlertCornerRadiusArray(account.privacyAlertCornerRadiusArray)
            // 二次弹窗标题
            .setPrivacyAlertTitleTextSize(account.privacyAlertTitleTextSize)
            .setPrivacyAlertTitleColor(account.privacyAlertTitleColor)
            .setPrivacyAlertContentTextSize(account.privacyAlertContentTextSize)
            .setPrivacyAlertContentColor(account.privacyAlertContentColor)
            .setPrivacyAlertContentBaseColor(account.privacyAlertContentBaseColor)
            // 内容水平边距
            .setPrivacyAlertContentHorizontalMargin(account.privacyAlertContentHorizontalMargin)
            .setPrivacyAlertContentAlignment(account.privacyAlertContentAlignment)
            // 内容垂直边距
            .setPrivacyAlertContentVerticalMargin(account.privacyAlertContentVerticalMargin)

            .setPrivacyAlertBtnHeigth(account.privacyAlertBtnHeigth)
            .setPrivacyAlertBtnContent(account.privacyAlertBtnContent)
            .setPrivacyAlertBtnBackgroundImgPath(account.privacyAlertBtnBackgroundImgPath)
            .setPrivacyAlertBtnTextColor(account.privacyAlertBtnTextColor)

            // 弹窗动画
            .setPrivacyAlertEntryAnimation(account.privacyAlertEntryAnimation)
            .create()


        // The next line resets isAgreePrivacy on every configuration, so a checkbox state toggled
        // on an earlier page is dropped.
        this.authUIConfig = authUIConfig
        // 勾选状态与勾选框初始显示一致
        isAgreePrivacy = account.privacyState
        // 设置授权页UI配置
        phoneNumberAuthHelper.setAuthUIConfig(authUIConfig)
        // 设置自定义日夜间模式，true为日间模式，false为夜间模式
        phoneNumberAuthHelper.setAuthPageUseDayLight(true)
        // 横屏页面全屏（默认关闭，打开会改变横屏页面手机导航栏显隐）
        phoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true)
        //展开隐私协议勾选框点击范围
        phoneNumberAuthHelper.expandAuthPageCheckedScope(true)
        /** * 设置点击页面元素回调（点击元素类型详见 ResultCode.java） */
        phoneNumberAuthHelper.setUIClickListener { code, context, jsonObj ->
            when (code) {
                "700000", "700010", "700011" -> {
                    // Codes "700000", "700010" and "700011" only show this toast and leave
                    // isAgreePrivacy alone; codes other than these and "700003" are ignored by
                    // this listener.
                    Toast.makeText(context, "用户取消一键登录", Toast.LENGTH_SHORT).show()
                }
                "700003" -> {
                    // 勾选框click回调
                    LogUtils.e("rust", "mActivity " + mActivity)
                    // Each checkbox click flips the flag, and getIfPrivacyChecked reports it. It
                    // starts from the configured privacyState.
                    isAgreePrivacy = !isAgreePrivacy
                }
            }
        }
    }


    /**
     * 初始化ali登陆
     */
    override fun initAli(activity: Activity) {
        init(activity)
    }


    /**
     * 从阿里获取登录token
     */
    override fun getLoginTokenFromAli() {
        // Nothing is returned here; the listeners set by the setOnTokenGet methods are what hand
        // results back to callers.
        getLoginToken()
    }

    /**
     * 主动关闭登陆界面
     */
    override fun quitLoginView() {
        phoneNumberAuthHelper.quitLoginPage()

    }

    /**
     * 配置回调状态，core可以根据状态信息去处理一密登陆成功信息，或者失败登陆成功信息
     */
    override fun setOnTokenGetSuccess(tokenResult: (Int?, TokenRetData?) -> Unit) {

        // 设置获取token成功的监听器
        onTokenSuccessListener = { ret: TokenRet? ->
            var retData: TokenRetData? = null
            val code = if (ret != null) ret.code else null
            // 阿里结果码映射为 core 统一结果码，除获取token成功外都隐藏加载页
            val resultCode = when (code) {
                "600000" -> 1000
                "600001" -> {
                    // For example, a TokenRet with code "600001" hides the loading view and is
                    // reported as 2004.
                    hideLoginLoading()
                    2004
                }
                "600002" -> {
                    hideLoginLoading()
                    2005
                }
                "700000" -> {
                    hideLoginLoading()
                    1002
                }
                else -> {
                    // A null ret has a null code, lands here and is reported as 2003 with null
                    // data.
                    hideLoginLoading()
                    2003
                }
            }

            if (ret != null) {
                // Data is copied for any non-null ret, whatever its code, so non-success results
                // still pass vendor, message and token fields to the caller.
                retData = toTokenRetData(ret);
            }
            tokenResult.invoke(resultCode, retData)
        }


    }


    /**
     * 配置回调状态，core可以根据状态信息去处理一密登陆成功信息，或者失败登陆成功信息
     */
    override fun setOnTokenGetFail(tokenResult: (Int?, TokenRetData?) -> Unit) {
        // 设置获取token失败的监听器

        onTokenFailedListener = { ret: TokenRet? ->
            hideLoginLoading()
            var retData: TokenRetData? = null
            val resultCode = if (ret != null) {
                // The failure listener hides loading for every result; only "700000" maps to 1002,
                // the same as in the success mapping, and any other code or a null ret gives 2003.
                if (ret.code == "700000") 1002 else 2003
            } else {
                2003
            }

            if (ret != null) {
                retData = toTokenRetData(ret);
            }

            tokenResult.invoke(resultCode, retData)
        }
    }

    /**
     * 阿里的数据结构转成 core 统一核心的数据结构
     */
    private fun toTokenRetData(ret: TokenRet): TokenRetData {
        // Arguments are positional, so their order must match the TokenRetData constructor:
        // vendorName, code, msg, carrierFailedResultData, requestId, requestCode, token.
        return TokenRetData(
            ret.vendorName,
            ret.code,
            ret.msg,
            ret.carrierFailedResultData,
            ret.requestId,
            ret.requestCode,
            ret.token
        )
    }

}
