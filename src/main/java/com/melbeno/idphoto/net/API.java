/*
 * Declares the app's Retrofit HTTP endpoints for login and registration, SMS and email codes, the
 * user profile, version checks, and VIP products, orders, payment checks and purchase records.
 * ServerAPI turns this interface into a working client with retrofit.create. Each call returns an
 * Observable that emits the response body, converted to the named model. Signed-in calls carry the
 * session string in an "Auth" header. Form posts send their @Field values URL-encoded in the body,
 * and GETs send their @Query values in the query string.
 */
package com.melbeno.idphoto.net;

import com.ralsato.common_base.net.moudle.AliSubStatusModel;
import com.ralsato.common_base.net.moudle.BaseModel;
import com.ralsato.common_base.net.moudle.BindAuthModel;
import com.ralsato.common_base.net.moudle.BindPhoneModel;
import com.ralsato.common_base.net.moudle.BindStatusModel;
import com.ralsato.common_base.net.moudle.ConfirmStatusModel;
import com.ralsato.common_base.net.moudle.HwOrderModel;
import com.ralsato.common_base.net.moudle.LoginModel;
import com.ralsato.common_base.net.moudle.LoginStatusListModel;
import com.ralsato.common_base.net.moudle.MiSubModel;
import com.ralsato.common_base.net.moudle.PayLog1Model;
import com.ralsato.common_base.net.moudle.PayLogModel;
import com.ralsato.common_base.net.moudle.PayOrder1Model;
import com.ralsato.common_base.net.moudle.PayOrderModel;
import com.ralsato.common_base.net.moudle.PayStatusModel;
import com.ralsato.common_base.net.moudle.ProductListModel;
import com.ralsato.common_base.net.moudle.RegisterModel;
import com.ralsato.common_base.net.moudle.ResetModel;
import com.ralsato.common_base.net.moudle.StatusModel;
import com.ralsato.common_base.net.moudle.UpdateAppModel;
import com.ralsato.common_base.net.moudle.UserInfoModel;
import com.ralsato.common_base.net.moudle.VipListModel;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface API {

    /**
     * Needs no Auth header, so it can run before sign-in; the channel string is sent as the
     * "channel" query value.
     */
    @GET("/system/checkVersion")
    Observable<UpdateAppModel> updateCheck(
            @Query("channel") String channel);

    // 短信验证码接口
    @GET("/passport/sendSms")
    Observable<BaseModel> getCaptcha(@Query("mobile") String mobile,
                                     @Query("smsType") String smsType);

    // 短信验证码接口
    @GET("/passport/sendSms")
    Observable<BaseModel> getCaptcha(@Query("mobileCode") String mobileCode,
                                     @Query("mobile") String mobile,
                                     @Query("smsType") String smsType);


    // 第三方登录
    @FormUrlEncoded
    @POST("/passport/thirdLogin")
    Observable<LoginModel> login(@Field("openid") String id,
                                 @Field("accessToken") String token,
                                 @Field("authName") String name,
                                 @Field("qqAppId") String qqAppId);

    // 邮箱短验

    @GET("/passport/sendEmail")
    Observable<BaseModel> getEmailCaptcha(@Query("email") String email);

    // 初次绑定
    @FormUrlEncoded
    @POST("/passport/thirdLoginExt")
    Observable<LoginModel> firstBindPhone(@Field("openid") String id,
                                          @Field("accessToken") String token,
                                          @Field("authName") String name,
                                          @Field("mobile") String mobile,
                                          @Field("code") String code);

    // 绑定第三方账号
    @FormUrlEncoded
    @POST("/passport/bindThirdAuth")
    Observable<BindAuthModel> bindAuth(@Header("Auth") String sessionId,
                                       @Field("openid") String openid,
                                       @Field("accessToken") String accessToken,
                                       @Field("authName") String authName);

    // 获取用户绑定信息
    @GET("/passport/authInfo")
    Observable<BindStatusModel> getBindStatus(@Header("Auth") String sessionId);


    /**
     * Posts mobile and code to /passport/bindMobile. bindPhone below sends the same three values
     * to /passport/modifyMobile, so the two calls differ only by path.
     */
    @FormUrlEncoded
    @POST("/passport/bindMobile")
    Observable<BindPhoneModel> toBindPhone(@Header("Auth") String sessionId,
                                           @Field("mobile") String mobile,
                                           @Field("code") String code);

    /**
     * Both passwords travel in the URL-encoded form body next to the mobile number, with the
     * session in the Auth header.
     */
    @FormUrlEncoded
    @POST("/passport/modifyPwd")
    Observable<BindPhoneModel> editPsd(@Header("Auth") String sessionId,
                                       @Field("mobile") String mobile,
                                       @Field("oldPwd") String oldPwd,
                                       @Field("newPwd") String newPwd);

    /**
     * Takes the same session, mobile and code as toBindPhone, posted to /passport/modifyMobile
     * instead.
     */
    @FormUrlEncoded
    @POST("/passport/modifyMobile")
    Observable<BindPhoneModel> bindPhone(@Header("Auth") String sessionId,
                                         @Field("mobile") String mobile,
                                         @Field("code") String code);

    /**
     * Passing four strings selects this overload; mobileCode is sent ahead of mobile in the form
     * body.
     */
    @FormUrlEncoded
    @POST("/passport/modifyMobile")
    Observable<BindPhoneModel> bindPhone(@Header("Auth") String sessionId,
                                         @Field("mobileCode") String mobileCode,
                                         @Field("mobile") String mobile,
                                         @Field("code") String code);

    // 密码登录
    @FormUrlEncoded
    @POST("/passport/localLogin")
    Observable<LoginModel> loginWithPsd(@Field("mobile") String mobile,
                                        @Field("password") String password);

    // 密码登录
    @FormUrlEncoded
    @POST("/passport/localLogin")
    Observable<LoginModel> loginWithPsd(@Field("mobileCode") String mobileCode,
                                        @Field("mobile") String mobile,
                                        @Field("password") String password);

    // 注册
    @FormUrlEncoded
    @POST("/passport/register")
    Observable<RegisterModel> register(@Field("mobile") String mobile,
                                       @Field("password") String password,
                                       @Field("code") String code);

    // 注册
    @FormUrlEncoded
    @POST("/passport/register")
    Observable<RegisterModel> register(@Field("mobileCode") String mobileCode,
                                       @Field("mobile") String mobile,
                                       @Field("password") String password,
                                       @Field("code") String code);

    // 重置密码
    @FormUrlEncoded
    @POST("/passport/resetPwd")
    Observable<RegisterModel> resetPsd(@Field("mobile") String mobile,
                                       @Field("code") String code,
                                       @Field("password") String password);
    // 重置密码
    @FormUrlEncoded
    @POST("/passport/resetPwd")
    Observable<RegisterModel> resetPsd(@Field("mobileCode") String mobileCode,
                                       @Field("mobile") String mobile,
                                       @Field("code") String code,
                                       @Field("password") String password);

    // 快速登录
    @FormUrlEncoded
    @POST("/passport/quickLogin")
    Observable<LoginModel> quickLogin(@Field("mobile") String mobile,
                                      @Field("code") String code);

    // 快速登录
    @FormUrlEncoded
    @POST("/passport/quickLogin")
    Observable<LoginModel> quickLogin(@Field("mobileCode") String mobileCode,
                                      @Field("mobile") String mobile,
                                      @Field("code") String code);

    // 注销账号
    @POST("/passport/deregister")
    Observable<BaseModel> logout(@Header("Auth") String sessionId);

    // 获取用户信息
    @GET("/user/profile")
    Observable<UserInfoModel> getUserInfo(@Header("Auth") String Authorization);

    // 修改用户信息
    @FormUrlEncoded
    @POST("/user/profile")
    Observable<ResetModel> resetName(@Header("Auth") String Authorization,
                                     @Field("username") String name);

    // 修改用户头像信息
    @POST("/user/profile")
    Observable<ResetModel> resetHeadImage(@Header("Auth") String Authorization,
                                          @Body RequestBody img);

    // 获取会员列表
    @GET("/vip/packages")
    Observable<VipListModel> getVipList(@Header("Auth") String Authorization);

    // 获取会员列表
    @GET("/vip/packages")
    Observable<LoginStatusListModel> getVipListNew(
            @Header("Auth") String Authorization);


    // 获取会员列表 华为
    @GET("/vip/hwProducts")
    Observable<VipListModel> getHwVipList(@Header("Auth") String Authorization);

    // 获取支付状态
    @FormUrlEncoded
    @POST("/vip/payQuery")
    Observable<PayStatusModel> getPayStatus(
            @Header("Auth") String Authorization, @Field("orderNo") String id,
            @Field("tradeSign") String tradeSign);

    // 创建订单支付信息
    @FormUrlEncoded
    @POST("/vip/order")
    Observable<PayOrderModel> payOrder(@Header("Auth") String Authorization,
                                       @Field("payType") String payType, @Field("pid") String pid);

    // 创建订单支付信息
    @FormUrlEncoded
    @POST("/vip/order")
    Observable<PayOrderModel> payOrder(@Header("Auth") String Authorization,
                                       @Field("paySubject") String paySubject,
                                       @Field("payType") String payType,
                                       @Field("pid") String pid);

    /**
     * Unlike the other signed-in calls, the session goes in a header named "token", and a fixed
     * Accept header asks for JSON. The path is under /users, and the POST carries no form fields
     * or body.
     */
    @Headers("Accept: application/json")
    @POST("/users/fundInfo")
    Observable<BaseModel> getFundInfo(@Header("token") String token);

    /**
     * Posts userId and sign to /vip/verifyVip with no Auth header, so these two fields are all the
     * request carries.
     */
    @FormUrlEncoded
    @POST("/vip/verifyVip")
    Observable<BaseModel> thirdLogin(@Field("userId") String user_id
            , @Field("sign") String sign);


    /**
     * Both record calls send only the Auth header and parse into PayLogModel; they differ only in
     * path, /vip/records versus /vip/records2.
     */
    @GET("/vip/records")
    Observable<PayLogModel> getBuyLog(
            @Header("Auth") String auth);

    /**
     * Reads from /vip/records2 with the same header and model as getBuyLog.
     */
    @GET("/vip/records2")
    Observable<PayLogModel> getBuyLog2(
            @Header("Auth") String auth);

    /**
     * A GET with only the Auth header; the response parses into StatusModel.
     */
    @GET("/user/vipStatus")
    Observable<StatusModel> getVipStatus(@Header("Auth") String Authorization);


    // 华为购买订单
    @FormUrlEncoded
    @POST("/vip/hwOrder")
    Observable<HwOrderModel> hwOrder(@Header("Auth") String Authorization,
                                     @Field("productId") String pid);

    // 华为确认订单
    @FormUrlEncoded
    @POST("/vip/hwOrderConfirm")
    Observable<ConfirmStatusModel> hwOrderConfirm(
            @Header("Auth") String Authorization,
            @Field("purchaseToken") String pid);

    // 华为订阅校验
    @FormUrlEncoded
    @POST("/vip/hwSubsVerify")
    Observable<PayStatusModel> hwOrderSubVerify(
            @Header("Auth") String Authorization,
            @Field("outTradeNo") String outTradeNo,
            @Field("subscriptionId") String subscriptionId,
            @Field("purchaseToken") String purchaseToken,
            @Field("accountFlag") String accountFlag);

    // 华为订单校验
    @FormUrlEncoded
    @POST("/vip/hwOrderVerify")
    Observable<PayStatusModel> hwOrderVerify(
            @Header("Auth") String Authorization,
            @Field("outTradeNo") String outTradeNo,
            @Field("subscriptionId") String subscriptionId,
            @Field("purchaseToken") String purchaseToken,
            @Field("accountFlag") String accountFlag);


    /**
     * Parses into LoginStatusListModel, the same type getVipListNew returns for /vip/packages.
     */
    @GET("/vip/miProducts")
    Observable<LoginStatusListModel> getMiVipList(
            @Header("Auth") String auth);


    /**
     * Posts a single productId. Payment status is checked separately through getMiPayStatus, keyed
     * by orderNo.
     */
    @FormUrlEncoded
    @POST("/vip/miSub")
    Observable<MiSubModel> getMiSub(@Header("Auth") String auth,
                                    @Field("productId") String productId);


    /**
     * Parses into PayStatusModel, the model that getPayStatus, hwOrderVerify and hwOrderSubVerify
     * also return.
     */
    @FormUrlEncoded
    @POST("/vip/miSubVerify")
    Observable<PayStatusModel> getMiPayStatus(@Header("Auth") String auth,
                                              @Field("orderNo") String orderNo);


    /**
     * Record list from /vip/miRecords, parsed into the shared PayLogModel.
     */
    @GET("/vip/miRecords")
    Observable<PayLogModel> getMiRecords(@Header("Auth") String auth);


    /**
     * Returns ProductListModel, a different model from the other product lists.
     */
    @GET("/vip/aliProducts")
    Observable<ProductListModel> aliProducts(
            @Header("Auth") String auth);

    /**
     * Posts productId and parses the reply into PayOrder1Model rather than PayOrderModel.
     */
    @FormUrlEncoded
    @POST("/vip/aliSub")
    Observable<PayOrder1Model> aliSub(@Header("Auth") String auth,
                                      @Field("productId") String productId);


    /**
     * Status is queried by productId, not by an order number, and the reply parses into
     * AliSubStatusModel.
     */
    @FormUrlEncoded
    @POST("/vip/aliSubQuery")
    Observable<AliSubStatusModel> aliSubQuery(
            @Header("Auth") String auth,
            @Field("productId") String productId);


    /**
     * Posts productId to /vip/aliUnSub; only the shared BaseModel fields come back.
     */
    @FormUrlEncoded
    @POST("/vip/aliUnSub")
    Observable<BaseModel> aliUnSub(@Header("Auth") String auth,
                                   @Field("productId") String productId);

    /**
     * Parses into PayLog1Model, unlike the other record calls, which use PayLogModel.
     */
    @GET("/vip/aliRecords")
    Observable<PayLog1Model> getAliRecords(
            @Header("Auth") String auth);

}
