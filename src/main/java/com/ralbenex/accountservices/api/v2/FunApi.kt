/*
 * Declares a Retrofit interface for two calls on the same path, /api/vipUser/function: POST
 * consumes a function and GET checks whether it is available. Both send the function ID as an HTTP
 * header named functionId, not as a query or form field. Each returns an RxJava Observable that
 * makes the request only when subscribed.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.FunctionModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface FunApi {

    /**
     * 功能消耗
     * @param functionId 功能ID
     */
    @POST("/api/vipUser/function")
    fun consumptionFun(@Header("functionId") functionId: String): Observable<BaseModel>

    /**
     * 当前功能是否可用
     * @param functionId 功能ID
     */
    @GET("/api/vipUser/function")
    fun getFunction(@Header("functionId") functionId: String): Observable<FunctionModel>

}
