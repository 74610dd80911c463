/*
 * Declares Retrofit endpoints that post an account registration as a URL-encoded form and expose
 * the reply as an RxJava Observable. Both methods take the same fourteen fields, and only type is
 * required. Every other argument defaults to null, and Retrofit leaves null fields out of the
 * form, so a call sends only the credentials it is given.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RegisterApi {

    /**
     * register answers with the plain BaseModel, while registerAndLogin, with identical fields,
     * answers with a LoginModel instead. For example, register(type = "email_code", email = e,
     * code = c) posts only type, email and code.
     */
    @FormUrlEncoded
    @POST("/api/passport/register")
    fun register(
        @Field("type") type: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null,
        @Field("mobileToken") mobileToken: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("qrUuid") qrUuid: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null
    ): Observable<BaseModel>

    // 注册并登陆
    @FormUrlEncoded
    @POST("/api/passport/registerAndLogin")
    fun registerAndLogin(
        @Field("type") type: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null,
        @Field("mobileToken") mobileToken: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("qrUuid") qrUuid: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null
    ): Observable<LoginModel>
}
