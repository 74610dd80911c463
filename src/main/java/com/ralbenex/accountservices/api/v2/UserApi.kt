/*
 * Declares the Retrofit service for the user and passport endpoints: each method maps to one HTTP
 * call and returns an RxJava 3 Observable of the parsed response model, so the request runs when a
 * caller subscribes. The form-encoded POSTs send each @Field as a form entry, and Retrofit skips
 * @Field parameters whose value is null. That lets the nullable parameters that default to null
 * give one method several request variants, picked by the type field. Every path starts with a
 * slash, so Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.MemberModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApi {

    /**
     *
     * GET
     * ACTION：
     *      返回用户信息
     *
     */
    @GET("/api/vipUser/userInfo")
    fun userInfo(): Observable<UserInfoModel>


    /**
     * POST
     * ACTION：
     *      获用户授权信息
     */
    @POST("/api/passport/authInfo")
    fun authInfo(): Observable<BindModel>

    /**
     * POST
     * ACTION：
     *     注销账号
     *
     */
    @POST("/api/passport/deregister")
    fun deregister(): Observable<BaseModel>

    /**
     * POST
     * ACTION：
     *      修改密码
     *
     */
    @FormUrlEncoded
    @POST("/api/passport/modifyPwd")
    fun modifyPwd(@Field("password") password: String, @Field("newPassword") newPassword: String): Observable<BaseModel>

    /**
     * POST
     * ACTION：
     *      设置用户信息
     */
    @FormUrlEncoded
    @POST("/api/vipUser/userInfo")
    fun modifyUserInfo(@Field("userName") userName: String? = null, @Field("userAvatar") userAvatar: String? = null): Observable<BaseModel>


    /**
     * POST
     * ACTION：
     *      重置密码
     *
     */
    @FormUrlEncoded
    @POST("/api/passport/resetPwd")
    fun resetPwd(
        @Field("type") type: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null,
        @Field("password") password: String? = null
    ): Observable<BaseModel>


    /**
     * POST
     * ACTION：
     *      绑定，绑定登录
     */
    @FormUrlEncoded
    @POST("/api/passport/bind")
    fun bind(
        @Field("type") type: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("mobileToken") mobileToken: String? = null,
        @Field("email") email: String? = null,
        @Field("openId") openId: String? = null,
        @Field("unionId") unionId: String? = null,
        @Field("accessToken") accessToken: String? = null,
        @Field("thirdCode") thirdCode: String? = null,
        @Field("userAvatar") userAvatar: String? = null,
        @Field("userName") userName: String? = null
    ): Observable<BaseModel>



    /**
     * POST
     * ACTION
     *      修改本地账号（手机号或邮箱），以及验证码校验
     *
     */
    @FormUrlEncoded
    @POST("/api/passport/modifyLocal")
    fun modifyLocalAccount(
        @Field("type") type: String,
        @Field("code") code: String? = null,
        @Field("mobileCode") mobileCode: String? = null,
        @Field("mobile") mobile: String? = null,
        @Field("email") email: String? = null
    ): Observable<BaseModel>

    /**
     * GET
     * ACTION：
     *      返回当前用户会员状态
     */
    @GET("/api/vipUser/status")
    fun userStatus(): Observable<MemberModel>
    /**
     * POST
     * ACTION：
     *     解除绑定
     *
     */
    @FormUrlEncoded
    @POST("/api/passport/unBind")
    fun unBind(
        @Field("type") type: String
    ): Observable<BaseModel>

}
