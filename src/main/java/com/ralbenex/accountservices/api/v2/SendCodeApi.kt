/*
 * Declares one verification-code request twice against the same endpoint, once as an RxJava
 * Observable and once as a coroutine Deferred, with identical form fields.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * mobileCode defaults to "86" rather than null, so a call giving only type, email and typeSource
 * still posts mobileCode=86. Pass null explicitly to omit it. typeSource goes out under the form
 * name sendType.
 */
interface SendCodeApi {

    //发送验证码
    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    fun sendCode(
        @Field("type") type: String,
        @Field("email") email: String? = null,
        @Field("mobileCode") mobileCode: String? = "86",
        @Field("mobile") mobile: String? = null,
        @Field("sendType") typeSource: Int
    ): Observable<BaseModel>

    //发送验证码
    @FormUrlEncoded
    @POST("/api/passport/sendCode")
    fun sendCodeDeferred(
        @Field("type") type: String,
        @Field("email") email: String? = null,
        @Field("mobileCode") mobileCode: String? = "86",
        @Field("mobile") mobile: String? = null,
        @Field("sendType") typeSource: Int
    ): Deferred<BaseModel>

}
