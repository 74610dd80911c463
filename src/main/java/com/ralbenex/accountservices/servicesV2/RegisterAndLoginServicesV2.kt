/*
 * Wraps one combined register-and-login endpoint with a suspend method for each sign-in route.
 * Each method picks a login type string and the fields that route needs, then awaits
 * registerApi.registerAndLogin. It passes the response and the saveLogin flag to the inherited
 * setSubscribeResult, which yields the Result<LoginModel>. The object keeps no state besides
 * registerApi, so calls need no order.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.RegisterApi
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.netV2.ServerV2API

object RegisterAndLoginServicesV2 : AccountServicesV2() {

    /**
     * Taken from ServerV2API once, when the object is first initialized, and shared by every
     * method.
     */
    private val registerApi: RegisterApi = ServerV2API.registerAPI

    /**
     * 手机短信验证码登录注册
     */
    suspend fun registerAndLoginInMobile(phoneCode: String? = "86", mobile: String, code: String? = null, captchaKey: String? = null, saveLogin: Boolean = true): Result<LoginModel> {
        // Code, phoneCode and mobile are passed by position, so their order must match the
        // registerAndLogin parameter list.
        return setSubscribeResult(
            registerApi.registerAndLogin("mobile_code", code, phoneCode, mobile),
            saveLogin
        )
    }

    /**
     * 邮箱登录注册
     */
    suspend fun registerAndLoginInEmail(email: String, code: String? = null, captchaKey: String? = null, saveLogin: Boolean = true): Result<LoginModel> {
        // Named arguments send only email and code with the email_code type.
        return setSubscribeResult(
            registerApi.registerAndLogin("email_code", email = email, code = code),
            saveLogin
        )
    }

    /**
     * 本机一键登陆注册
     */
    suspend fun registerAndLoginInMobileOneKeyGet(token: String, saveLogin: Boolean = true): Result<LoginModel> {

        // The one-key token is sent only as mobileToken.
        return setSubscribeResult(
            registerApi.registerAndLogin("mobile_quick", mobileToken = token),
            saveLogin
        )
    }

    /**
     * 第三方登录
     */
    suspend fun registerAndLoginInThirdParty(loginType: String, token: String, openId: String, nickname: String, headimg: String? = null, unionId: String? = null, saveLogin: Boolean = true): Result<LoginModel> {
        // The caller picks loginType. The token goes as accessToken, nickname as userName and
        // headimg as userAvatar.
        return setSubscribeResult(
            registerApi.registerAndLogin(loginType, openId = openId, accessToken = token, userName = nickname, unionId = unionId, userAvatar = headimg),
            saveLogin
        )
    }


    /**
     * 第三方登录绑定手机号
     */
    suspend fun registerAndLoginInThirdPartyBindMobileCode(loginType: String, token: String, openId: String, nickname: String, headimg: String? = null, unionId: String? = null, code: String? = null, phoneCode: String? = "86", phone: String? = null, mobileToken: String? = null, saveLogin: Boolean = true): Result<LoginModel> {
        // Code with phone, mobileToken, or both may be given, and any left null is sent as null
        // alongside the third-party identity.
        return setSubscribeResult(
            registerApi.registerAndLogin(loginType, code, phoneCode, phone, mobileToken = mobileToken, openId = openId, accessToken = token, userName = nickname, unionId = unionId, userAvatar = headimg),
            saveLogin
        )
    }


    /**
     * 第三方登录绑定邮箱
     */
    suspend fun registerAndLoginInThirdPartyBindEmail(loginType: String, token: String, openId: String, nickname: String, headimg: String? = null, unionId: String? = null, code: String, email: String? = null, saveLogin: Boolean = true): Result<LoginModel> {
        // Unlike the mobile variant, code is required here while email may be null.
        return setSubscribeResult(
            registerApi.registerAndLogin(loginType, email = email, code = code, openId = openId, accessToken = token, userName = nickname, unionId = unionId, userAvatar = headimg),
            saveLogin
        )
    }


}
