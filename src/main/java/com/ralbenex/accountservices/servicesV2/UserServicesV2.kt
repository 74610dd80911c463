/*
 * Wraps the user-account endpoints of UserApi as suspend calls. Each method forwards its arguments
 * to one UserApi request and turns it into a Result with setSubscribeResult(loading). The three
 * reads (user info, member status, bind status) default loading to false, and every change
 * defaults it to true. The reset, bind and local-account helpers share one endpoint each and
 * choose the verification path with a fixed type string such as "mobile_code" or "email_code". The
 * only state is the shared userApi reference.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.UserApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.MemberModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * Singleton, so every caller goes through the same userApi instance.
 */
object UserServicesV2 : AccountServicesV2() {

    /**
     * Read once from ServerV2API when the object is first initialized, then reused by every method
     * below.
     */
    private val userApi: UserApi = ServerV2API.userAPI

    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(loading: Boolean = false): Result<UserInfoModel?> {
        // Defaults loading to false, as the other reads do.
        return userApi.userInfo().setSubscribeResult(loading)
    }

    /**
     * 查询当前会员状态
     */
    suspend fun getUserStatus(loading: Boolean = false): Result<MemberModel?> {
        return userApi.userStatus()
            .setSubscribeResult(loading)
    }

    /**
     * 修改用户信息
     */
    suspend fun modifyUserInfo(
        nickname: String? = null,
        imgUrl: String? = null,
        loading: Boolean = true
    ): Result<BaseModel?> {
        return userApi.modifyUserInfo(nickname, imgUrl)
            .setSubscribeResult(loading)
    }

    /**
     * 密保手机号重置密码
     * @param countryCode 国家代码
     * @param mobile 手机号
     * @param mobileCode 验证码
     * @param newPwd 新密码
     */
    suspend fun resetPwdInMobileCode(
        countryCode: String? = "86",
        mobile: String,
        mobileCode: String,
        newPwd: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Positional order is type, code, country code, mobile; the new password is passed by
        // name. countryCode is nullable, so a caller can pass null explicitly instead of taking
        // the "86" default.
        return userApi.resetPwd(
            "mobile_code",
            mobileCode,
            countryCode,
            mobile,
            password = newPwd
        )
            .setSubscribeResult(loading)
    }

    /**
     * 密保邮箱重置密码
     * @param email 邮箱
     * @param emailCode 验证码
     * @param newPwd 新密码
     */
    suspend fun resetPwdInEmailCode(
        email: String,
        emailCode: String,
        newPwd: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Passes only type and code by position, then names email and password, so the country
        // code and mobile parameters keep their defaults in resetPwd.
        return userApi.resetPwd(
            "email_code",
            emailCode,
            email = email,
            password = newPwd
        )
            .setSubscribeResult(loading)
    }

    /**
     * 修改密码
     * @param oldPwd 老密码
     * @param newPwd 新密码
     */
    suspend fun modifyPwd(
        oldPwd: String,
        newPwd: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Sends the old and new passwords as given, with no local comparison or validation.
        return userApi.modifyPwd(oldPwd, newPwd)
            .setSubscribeResult(loading)
    }

    /**
     * 注销账号
     */
    suspend fun deregister(loading: Boolean = true): Result<BaseModel?> {
        return userApi.deregister()
            .setSubscribeResult(loading)
    }

    /**
     * 绑定手机号-手机号验证
     * @param countryCode 默认为86
     * @param mobile 手机号
     * @param mobileCode 验证码
     */
    suspend fun bindInMobileCode(
        countryCode: String? = "86",
        mobile: String,
        mobileCode: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Uses the same positional order as the mobile branch of resetPwd: type, code, country
        // code, mobile.
        return userApi.bind(
            "mobile_code",
            mobileCode,
            countryCode,
            mobile
        )
            .setSubscribeResult(loading)
    }

    /**
     * 绑定手机号-二要素验证即一键登录
     * @param mobileCheckToken 二要素token
     */
    suspend fun bindInMobileToken(
        mobileCheckToken: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Sends no verification code or mobile number, only the "mobile_quick" type and the token,
        // both by name.
        return userApi.bind(
            type = "mobile_quick",
            mobileToken = mobileCheckToken
        )
            .setSubscribeResult(loading)
    }

    /**
     * 绑定邮箱-邮箱验证
     * @param email 邮箱
     * @param emailCode 验证码
     */
    suspend fun bindInEmailCode(
        email: String,
        emailCode: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Sends the email by name, so the country code and mobile stay at bind's defaults.
        return userApi.bind(
            "email_code",
            emailCode,
            email = email
        )
            .setSubscribeResult(loading)
    }

    /**
     * 绑定三方账号
     * @param type 绑定的类型
     * @param oauthId 第三方ID
     * @param oauthEmail 第三方邮箱
     * @param oauthToken 第三方授权token
     * @param userInfo 提交登录用户信息
     * @param appleToken 苹果token
     */
    suspend fun bindInThird(
        type: String,
        oauthId: String,
        oauthEmail: String,
        oauthToken: String,
        userInfo: String? = null,
        appleToken: String? = null,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Here the caller supplies the type instead of a fixed string. The OAuth fields are
        // renamed on the way: oauthId to openId, oauthEmail to email, oauthToken to accessToken,
        // userInfo to userName, and appleToken to thirdCode. Null optional values are forwarded as
        // they are.
        return userApi.bind(
            type = type,
            openId = oauthId,
            email = oauthEmail,
            accessToken = oauthToken,
            userName = userInfo,
            thirdCode = appleToken
        )
            .setSubscribeResult(loading)
    }

    /**
     * 取消绑定
     * @param type 绑定的类型
     */
    suspend fun unbind(
        type: String,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // The type string is forwarded unchecked, so it must be one the server accepts.
        return userApi.unBind(type)
            .setSubscribeResult(loading)
    }

    /**
     * 查询绑定状态
     */
    suspend fun getBindStatus(loading: Boolean = false): Result<BindModel?> {
        return userApi.authInfo()
            .setSubscribeResult(loading)
    }

    /**
     * 修改本地账号状态-手机号验证
     * @param countryCode 默认为86
     * @param mobile 手机号
     * @param mobileCode 验证码
     */
    suspend fun modifyLocalAccountInMobile(
        countryCode: String? = "86",
        mobile: String? = null,
        mobileCode: String? = null,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Unlike bindInMobileCode, mobile and code are nullable and default to null. A call with
        // only loading still sends "mobile_code" with the default "86" country code and a null
        // mobile and code.
        return userApi.modifyLocalAccount(
            "mobile_code",
            mobileCode,
            countryCode,
            mobile
        )
            .setSubscribeResult(loading)
    }

    /**
     * 修改本地账号状态-邮箱验证
     * @param email 邮箱
     * @param emailCode 验证码
     */
    suspend fun modifyLocalAccountInEmail(
        email: String? = null,
        emailCode: String? = null,
        loading: Boolean = true
    ): Result<BaseModel?> {
        // Mirrors the email bind call, but email and code may both be null here.
        return userApi.modifyLocalAccount(
            "email_code",
            emailCode,
            email = email
        )
            .setSubscribeResult(loading)
    }

}
