/*
 * Declares the server endpoints as Retrofit service interfaces whose calls return RxJava3
 * Observables, which send nothing until a caller subscribes. Retrofit builds each interface
 * separately, so LoginAPI, UserAPI, PurchaseAPI and PurchaseAPI.XM each need their own create
 * call. The outer API itself serves only the coupon, version-check and verification-code requests.
 * Every path begins with "/", so it resolves against the host root of the base URL and any path on
 * that base URL is dropped. Each method with @Field parameters carries @FormUrlEncoded, which
 * Retrofit requires before it accepts them.
 */
package com.ralbenex.accountservices.api.v1

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.BindAuthModel
import com.ralbenex.accountservices.moudle.BindPhoneModel
import com.ralbenex.accountservices.moudle.BindStatusModel
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.moudle.GetMobileModel
import com.ralbenex.accountservices.moudle.MemStatusModel
import com.ralbenex.accountservices.moudle.OrderRecordModel
import com.ralbenex.accountservices.moudle.PayOrderModel
import com.ralbenex.accountservices.moudle.PayStatusModel
import com.ralbenex.accountservices.moudle.ProductModel
import com.ralbenex.accountservices.moudle.RegisterModel
import com.ralbenex.accountservices.moudle.ResetNameAndAvatarModel
import com.ralbenex.accountservices.moudle.UserInfoModel
import com.ralbenex.accountservices.moudle.v2.LoginModel

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * @description
 *          所有的网络API集合
 */

interface API {

    /**
     * @description APP会员账户相关Api
     */
    interface LoginAPI {

        /**
         * @description
         *  通过手机号和验证码登录
         */
        @FormUrlEncoded
        @POST("/passport/quickLogin")
        fun loginWithVerificationCode(
            @Field("mobileCode") mobileCode: String,
            @Field("mobile") mobile: String,
            @Field("code") code: String
        ): Observable<LoginModel>


        /**
         * @description
         *  通过手机号和密码登录
         */
        @FormUrlEncoded
        @POST("/passport/localLogin")
        fun loginWithPsd(
            @Field("mobileCode") mobileCode: String,
            @Field("mobile") mobile: String,
            @Field("password") psd: String
        ): Observable<LoginModel>

        /**
         * @description
         *     阿里云一键登录通过阿里返回的token和备案给服务器验证返回用户登录信息
         */
        @FormUrlEncoded
        @POST("/passport/quick3Login")
        fun loginWithAliOneKeyToken(
            @Field("token") token: String
        ): Observable<LoginModel>


        /**
         * @description
         *      阿里云SDK获取到手机号的token，让服务器convert到真实手机号，用户直接通过手机号登录。
         */
        @FormUrlEncoded
        @POST("/passport/quick2Login")
        fun loginWithMobileVerifyToken(
            @Field("token") token: String,
            @Field("mobile") mobile: String,
        ): Observable<LoginModel>


        /**
         * @description
         *      阿里云SDK获取到手机号的token，让服务器convert到真实手机号
         */
        @FormUrlEncoded
        @POST("/passport/quickLogin2Mobile")
        fun getMobile(
            @Field("token") token: String
        ): Observable<GetMobileModel>


        /**
         * @description
         *   使用第三方登录获取到的ID和accessToken去获取服务器授权，成功后完成登录
         */
        @FormUrlEncoded
        @POST("/passport/thirdLogin")
        fun loginWithThirdAuthorization(
            @Field("openid") openid: String,
            @Field("accessToken") accessToken: String,
            @Field("authName") authName: String,
            @Field("qqAppId") appName: String?
        ): Observable<LoginModel>


        @FormUrlEncoded
        @POST("/passport/thirdLoginExt")
        fun thirdBindMobile(
            @Field("openid") openid: String,
            @Field("accessToken") accessToken: String,
            @Field("authName") authName: String,
            @Field("mobile") mobile: String?,
            @Field("code") code: String?,
            @Field("qqAppId") appid: String?,
            @Field("token") aliToken: String?
        ): Observable<LoginModel>


        /**
         * @description
         *      去服务器注册用户，返回注册的用户信息。
         */
        @FormUrlEncoded
        @POST("/passport/register")
        fun register(
            @Field("mobileCode") mobileCode: String,
            @Field("mobile") mobile: String,
            @Field("password") pwd: String,
            @Field("code") code: String,
        ): Observable<RegisterModel>
    }


    /**
     * Calls tied to a signed-in user. Every method here except resetPsd takes the caller's token
     * as an "Auth" header, which the caller must pass on each call. getUserInfo and resetName
     * share "/user/profile" and differ only by GET versus POST. resetHeadImage posts to the same
     * path with a raw RequestBody instead of form fields, so its Content-Type comes from the media
     * type of the body the caller builds.
     */
    interface UserAPI {

        /**
         * @description
         *      获取APP当前用户的注册信息
         */
        @GET("/user/profile")
        fun getUserInfo(@Header("Auth") auth: String): Observable<UserInfoModel>


        /**
         * @description
         *       设置名字
         */
        @FormUrlEncoded
        @POST("/user/profile")
        fun resetName(
            @Header("Auth") auth: String,
            @Field("username") username: String
        ): Observable<ResetNameAndAvatarModel>


        /**
         * @description
         *     修改头像
         */
        @POST("/user/profile")
        fun resetHeadImage(
            @Header("Auth") auth: String,
            @Body body: RequestBody
        ): Observable<ResetNameAndAvatarModel>


        /**
         * @description
         *    注销账户
         */
        @POST("/passport/deregister")
        fun logout(@Header("Auth") auth: String): Observable<BaseModel>

        /**
         * Resets the password without an Auth header, relying on the code field instead of a
         * token. It answers with RegisterModel, the same type register returns, and its path sits
         * under "/passport" like the login calls.
         */
        @FormUrlEncoded
        @POST("/passport/resetPwd")
        fun resetPsd(
            @Field("mobileCode") mobileCode: String,
            @Field("mobile") mobile: String,
            @Field("code") code: String,
            @Field("password") password: String
        ): Observable<RegisterModel>


        /**
         * @description
         *      获取APP当前用户的会员信息
         */
        @GET("/user/vipStatus")
        fun getUserMemState(@Header("Auth") auth: String): Observable<MemStatusModel>


        /**
         * 获取用户已经绑定的账户状况
         */
        @GET("/passport/authInfo")
        fun getBindAccountStatus(
            @Header("Auth") auth: String
        ): Observable<BindStatusModel>


        /**
         * @description
         *    用户绑定指定名字第三方的ID和accessToken
         */
        @FormUrlEncoded
        @POST("/passport/bindThirdAuth")
        fun bindThirdAccount(
            @Header("Auth") auth: String,
            @Field("openid") openid: String,
            @Field("accessToken") accessToken: String,
            @Field("authName") authName: String,
            @Field("qqAppId") appId: String
        ): Observable<BindAuthModel>

        /**
         * @description
         *    修改登录密码
         */
        @FormUrlEncoded
        @POST("/passport/modifyPwd")
        fun updatePsd(
            @Header("Auth") auth: String,
            @Field("mobile") mobile: String,
            @Field("oldPwd") oldPwd: String,
            @Field("newPwd") newPwd: String
        ): Observable<BindPhoneModel>


        /**
         * @description
         *     修改绑定的手机
         */
        @FormUrlEncoded
        @POST("/passport/modifyMobile")
        fun updateBindPhone(
            @Header("Auth") auth: String,
            @Field("mobileCode") mobileCode: String,
            @Field("mobile") mobile: String,
            @Field("code") smsCode: String
        ): Observable<BindPhoneModel>

    }

    /**
     * @description 会员购买相关的接口集合
     */
    interface PurchaseAPI {

        /**
         * @description
         *      获取所有商品的详细信息列表
         */
        @GET("/vip/packages")
        fun getMemberProductListByShow(): Observable<ProductModel>

        /**
         * @description
         *      获取所有商品的详细信息列表
         */
        @GET("/vip/packages2")
        fun getMemberProductListByAll(): Observable<ProductModel>


        /**
         * @description
         *      获取包含支付宝订阅的商品信息列表
         */
        @GET("/vip/aliProducts")
        fun getMemberProductListContainAliSub(@Header("Auth") auth: String?): Observable<ProductModel>


        /**
         * @description
         *      获取当前用户订单记录
         */
        @GET("/vip/records")
        fun getOrderRecords(@Header("Auth") auth: String): Observable<OrderRecordModel>

        /**
         * Order history in the same OrderRecordModel shape as getOrderRecords, differing only in
         * path. Auth is non-null here. In getMemberProductListContainAliSub the Auth header is
         * nullable, and Retrofit omits a header whose value is null, so that list can be requested
         * with no token.
         */
        @GET("/vip/aliRecords")
        fun getOrderRecordsWithAliSub(@Header("Auth") auth: String): Observable<OrderRecordModel>


        /**
         * Both payOrder overloads post to "/vip/order", and Kotlin chooses between them by
         * argument count. This three-argument form adds paySubject. The two-argument overload
         * leaves that field out of the body entirely rather than sending it empty. payType and pid
         * are plain strings, so no allowed values are checked here.
         */
        @FormUrlEncoded
        @POST("/vip/order")
        fun payOrder(
            @Header("Auth") auth: String,
            @Field("paySubject") paySubject: String,
            @Field("payType") payType: String,
            @Field("pid") pid: String
        ): Observable<PayOrderModel>

        /**
         * Same endpoint and PayOrderModel answer as the overload above, but the form body holds
         * only payType and pid. Since both are non-null Strings, an empty string is still sent as
         * an empty field.
         */
        @FormUrlEncoded
        @POST("/vip/order")
        fun payOrder(
            @Header("Auth") auth: String,
            @Field("payType") payType: String,
            @Field("pid") pid: String
        ): Observable<PayOrderModel>

        /**
         * @description
         *      用户创建支付宝连续包月订单
         */
        @FormUrlEncoded
        @POST("/vip/aliSub")
        fun payOrderByAliSub(
            @Header("Auth") auth: String,
            @Field("productId") productId: String
        ): Observable<PayOrderModel>


        /**
         * Checks subscription state by productId rather than by order number. This differs from
         * getPayStatus, which needs orderNo and tradeSign. Both answer with PayStatusModel,
         * whereas aliUnSub answers with BaseModel.
         */
        @FormUrlEncoded
        @POST("/vip/aliSubQuery")
        fun aliSubQuery(
            @Header("Auth") auth: String,
            @Field("productId") productId: String
        ): Observable<PayStatusModel>


        /**
         * @description
         *      取消支付宝订阅用户的签约
         */
        @FormUrlEncoded
        @POST("/vip/aliUnSub")
        fun aliUnSub(
            @Header("Auth") auth: String,
            @Field("productId") productId: String
        ): Observable<BaseModel>


        /**
         * @description
         *        用户订单号查询交易情况
         */
        @FormUrlEncoded
        @POST("/vip/payQuery")
        fun getPayStatus(
            @Header("Auth") auth: String,
            @Field("orderNo") orderNo: String,
            @Field("tradeSign") tradeSign: String
        ): Observable<PayStatusModel>


        /**
         * @description 小米平台的订阅服务相关接口
         */
        interface XM {

            /**
             * @description
             *      获取所有商品的详细信息列表
             */
            @GET("/vip/miProducts")
            fun getMemberProductListFromXM(@Header("Auth") auth: String): Observable<ProductModel>

            /**
             * @description
             *        用户订单号查询交易情况
             */
            @FormUrlEncoded
            @POST("/vip/miSubVerify")
            fun getPayStatusFromXM(
                @Header("Auth") auth: String,
                @Field("orderNo") orderNo: String,
            ): Observable<PayStatusModel>


            // Queries subscription state per productId, in parallel with aliSubQuery.
            // getPayStatusFromXM instead verifies by orderNo alone, with no tradeSign field as
            // getPayStatus has. Because XM is a nested interface, Retrofit builds it on its own,
            // so a PurchaseAPI instance cannot call these methods.
            @FormUrlEncoded
            @POST("/vip/miSubQuery")
            fun getMiProductState(
                @Header("Auth") auth: String,
                @Field("productId") productId: String
            ): Observable<PayStatusModel>


            // Creates a subscription order for a productId and answers with PayOrderModel, the
            // same type that payOrder and payOrderByAliSub return.
            @FormUrlEncoded
            @POST("/vip/miSub")
            fun paymentByMiSub(
                @Header("Auth") auth: String,
                @Field("productId") productId: String
            ): Observable<PayOrderModel>

            /**
             * @description
             *      获取当前用户订单记录
             */
            @GET("/vip/miRecords")
            fun getOrderRecordsByXM(
                @Header("Auth") auth: String
            ): Observable<OrderRecordModel>


            // Cancels the subscription for productId and answers with PayStatusModel, whereas
            // aliUnSub answers with BaseModel. Code that handles both cancellations must therefore
            // read two result types.
            @FormUrlEncoded
            @POST("/vip/miUnSub")
            fun unSubWithXM(
                @Header("Auth") auth: String,
                @Field("productId") productId: String
            ): Observable<PayStatusModel>


        }

    }

    /**
     * @description
     *    校验是否是可用的兑换码
     */
    @Headers("Accept: application/json")
    @GET("/system/couponCode")
    fun couponCode(
        @Query("code") code: String,
        @Query("type") type: String
    ): Observable<BaseModel>


    /**
     *  检查当前APP是否需要更新版本
     *     @param channel 应用所在渠道
     */
    @GET("/system/checkVersion")
    fun checkAppUpdate(@Query("channel") channel: String): Observable<CheckAppInfoModel>

    /**
     * @description
     *     向指定的邮箱发送验证码
     */
    @GET("/passport/sendEmail")
    fun getEmailVerificationCode(
        @Query("email") email: String
    ): Observable<BaseModel>


    /**
     * @description
     *   向指定手机发送验证码
     */
    @GET("/passport/sendSms")
    fun getMobileVerificationCode(
        @Query("mobileCode") mobileCode: String,
        @Query("mobile") mobile: String,
        @Query("smsType") smsType: String
    ): Observable<BaseModel>


}
