package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.v2.LoginModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {


    /**
     * 本地登录
     * @param type 类型
     * @param mobileCode 国家码
     * @param mobile 手机号
     * @param email 邮箱
     * @param code 验证码
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("/api/passport/localLogin")
    fun login(
        @Field("type") type: String,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("code") code: String? = null,
        @Field("password") password: String? = null
    ): Observable<LoginModel>


    /**
     * 第三方登录
     * @param type 类型
     * @param openId openId
     * @param unionId unionId
     * @param accessToken accessToken
     * @param thirdCode 微信授权码
     * @param qrUuid 二维码登录
     */
    @FormUrlEncoded
    @POST("/api/passport/thirdLogin")
    fun thirdLogin(
        @Field("type") type: String,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("qrUuid") qrUuid: String? = null
    ): Observable<LoginModel>
}
