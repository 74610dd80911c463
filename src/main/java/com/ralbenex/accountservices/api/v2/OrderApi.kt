/*
 * Declares a Retrofit interface for product lookup, order creation, payment and subscription
 * status queries, unsubscribing and order history. GET methods send their arguments as query
 * parameters, and form-encoded POSTs send them as body fields. POSTs with no arguments omit
 * @FormUrlEncoded, because Retrofit requires at least one @Field on a form-encoded method. All
 * four product lookups return ProductModel, and every call returns an Observable that starts the
 * request only when subscribed.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.PayStatusModel
import com.ralbenex.accountservices.moudle.v2.ProductModel
import com.ralbenex.accountservices.moudle.v2.RecordModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {


    /**
     * 获取所有产品
     * @param groupId 分组ID
     */
    @GET("/api/member/products")
    fun getProducts(@Query("groupId") groupId: Int? = null): Observable<ProductModel>


    /**
     * 根据产品ID获取产品
     * @param pid 产品ID
     */
    @GET("/api/member/product")
    fun getProduct(@Query("pid") pid: Int? = null): Observable<ProductModel>

    /**
     * 根据产品IDS获取产品
     * @param prodcutIds 产品ID
     */
    @GET("/api/member/productByProductIds")
    fun getProductByProductIds(@Query("prodcutIds") prodcutIds: String? = null): Observable<ProductModel>

    /**
     * 根据功能获取产品
     * @param functionId 功能ID
     */
    @GET("/api/member/productByFunctionId")
    fun getProductByFunctionIds(@Query("functionId") functionId: String? = null): Observable<ProductModel>


    /**
     * 创建订单
     * @param pid 产品ID
     * @param payType 支付类型
     */
    @FormUrlEncoded
    @POST("/api/member/order")
    fun order(@Field("pid") pid: String, @Field("payType") payType: Int? = null): Observable<OrderModel>

    /**
     * 查询订单状态
     * @param orderNo 订单id
     */
    @FormUrlEncoded
    @POST("/api/member/payQuery")
    fun payQuery(@Field("orderNo") orderNo: String): Observable<BaseModel>


    /**
     * 小米订阅状态查询
     */
    @POST("/api/member/miSubQuerys")
    fun miSubQuerys(): Observable<SubStateModel>


    /**
     * 华为订阅状态查询
     */
    @POST("/api/member/hwSubQuerys")
    fun hwSubQuerys(): Observable<SubStateModel>


    /**
     * 支付宝订阅状态查询
     * @param productId 产品ID
     */
    @FormUrlEncoded
    @POST("/api/member/aliSubQuery")
    fun aliSubQuery(@Field("productId") productId: String): Observable<PayStatusModel>


    /**
     * 支付宝订阅状态查询
     */
    @POST("/api/member/aliSubQuerys")
    fun aliSubQuerys(): Observable<SubStateModel>


    /**
     * 支付宝解约 productId
     */
    @FormUrlEncoded
    @POST("/api/member/aliUnSub")
    fun aliUnSub(@Field("productId") productId: String): Observable<BaseModel>

    /**
     * 小米解约 productId
     */
    @FormUrlEncoded
    @POST("/api/member/miUnSub")
    fun miUnSub(
        @Field("productId") productId: String,
        @Field("outTradeNo") outTradeNo: String,
    ): Observable<BaseModel>


    /**
     * 华为解约
     */
    @FormUrlEncoded
    @POST("/api/member/hwSubsStop2")
    fun hwUnSub(
        @Field("subscriptionId") subscriptionId: String,
        @Field("purchaseToken") purchaseToken: String,
    ): Observable<BaseModel>

    /**
     * 历史订单
     */
    @GET("/api/member/records")
    fun records(): Observable<RecordModel>
}
