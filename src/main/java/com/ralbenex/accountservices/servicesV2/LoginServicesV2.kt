/*
 * Wraps the login endpoints of LoginApi as suspend functions, one per credential kind. Each
 * function fixes a login type string, forwards its arguments to either login or thirdLogin, and
 * hands that call's result together with need_token to the inherited setSubscribeResult, so each
 * return type is whatever that method returns. The functions share only the loginApi reference.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.LoginApi
import com.ralbenex.accountservices.netV2.ServerV2API

object LoginServicesV2:AccountServicesV2() {

    /**
     * Read from ServerV2API once, when the object is first initialised; every call below reuses
     * it.
     */
    private val loginApi: LoginApi = ServerV2API.loginAPI

    /**
     * countryCode defaults to "86" but is nullable, so a caller can pass null explicitly and it
     * reaches mobileCode unchanged.
     */
    suspend fun loginInMobilePassword(
        countryCode: String? = "86", phone: String, password: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.login(
            "mobile", mobile = phone, password = password, mobileCode = countryCode
        ), need_token
    )

    suspend fun loginInEmailPassword(
        email: String, password: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.login("email", email = email, password = password), need_token
    )

    /**
     * Same mobile path as the password login, but with type "mobile_code" and a code in place of
     * the password.
     */
    suspend fun loginInMobileCode(
        countryCode: String? = "86", phone: String, code: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.login("mobile_code", mobile = phone, code = code, mobileCode = countryCode), need_token
    )

    suspend fun loginInEmailCode(
        email: String, code: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.login("email_code", email = email, code = code), need_token
    )

    /**
     * Arguments go to thirdLogin positionally, so their order must match thirdLogin's parameter
     * order; nulls are forwarded as given.
     */
    suspend fun loginInThirdParty(
        type:String,openId:String? = null,accessToken:String? = null,uid:String? = null,
        nickname: String? = null,avatar: String? = null,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.thirdLogin(type,openId,accessToken,uid,nickname,avatar), need_token
    )

    /**
     * accessToken is passed by name, so the slots it skips after openId take thirdLogin's own
     * defaults.
     */
    suspend fun loginInQQ(
        openId: String,accessToken: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.thirdLogin("qq", openId, accessToken = accessToken), need_token
    )

    /**
     * unionId is the fourth positional argument, the same slot loginInThirdParty fills with uid.
     */
    suspend fun loginInWechat(
        openId: String,accessToken: String?,unionId: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.thirdLogin("wechat", openId, accessToken, unionId), need_token
    )

    suspend fun loginInHuawei(
        openId: String,accessToken: String?,unionId: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.thirdLogin("huawei", openId, accessToken, unionId), need_token
    )

    suspend fun loginInXiaomi(
        openId: String,accessToken: String?,unionId: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.thirdLogin("xiaomi", openId, accessToken, unionId), need_token
    )

    suspend fun loginInGoogle(openId: String,accessToken: String,need_token:Boolean = true)
        = setSubscribeResult(
        loginApi.thirdLogin("google", openId, accessToken = accessToken), need_token
    )

    suspend fun loginInFacebook(
        openId: String,accessToken: String,need_token:Boolean = true
    ) = setSubscribeResult(
        loginApi.thirdLogin("facebook", openId, accessToken = accessToken), need_token
    )

    /**
     * Only thirdCode is passed, by name, so every other thirdLogin parameter, openId included,
     * takes its default.
     */
    suspend fun loginInWechatPublic(code:String,need_token:Boolean = true)
        = setSubscribeResult(
        loginApi.thirdLogin("wechat_public", thirdCode = code), need_token
    )
}
