/*
 * Exposes order, product, subscription and payment-record calls as one singleton whose suspend
 * functions each forward their arguments to the shared orderApi and pass the reply through
 * setSubscribeResult with a caller-chosen isNeedToken flag. The only shared value is orderApi,
 * taken from ServerV2API when the object is initialized. Callers must run these functions inside a
 * coroutine, and each function returns a Result typed to the model that matches its call.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.OrderApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.OrderModel
import com.ralbenex.accountservices.moudle.v2.PayStatusModel
import com.ralbenex.accountservices.moudle.v2.ProductModel
import com.ralbenex.accountservices.moudle.v2.RecordModel
import com.ralbenex.accountservices.moudle.v2.SubStateModel
import com.ralbenex.accountservices.netV2.ServerV2API

object OrderServicesV2 : AccountServicesV2() {
    /**
     * Initialized once with the object, so every function below goes through this same OrderApi
     * instance.
     */
    private val orderApi: OrderApi = ServerV2API.orderAPI

    suspend fun getProducts(status: Int? = null, isNeedToken: Boolean = true): Result<ProductModel> {
        return orderApi.getProducts(status).setSubscribeResult(isNeedToken)
    }

    /**
     * The status string is handed unchanged to getProductByProductIds, and the default null is
     * forwarded as null.
     */
    suspend fun getProductByProductIds(status: String? = null, isNeedToken: Boolean = true): Result<ProductModel> {
        return orderApi.getProductByProductIds(status).setSubscribeResult(isNeedToken)
    }

    suspend fun order(
        productId: String,
        payType: Int? = null,
        isNeedToken: Boolean = true
    ): Result<OrderModel> {
        // payType defaults to null and is forwarded as is.
        return orderApi.order(productId, payType).setSubscribeResult(isNeedToken)
    }

    suspend fun aliSubQuery(orderId: String, isNeedToken: Boolean = true): Result<PayStatusModel> {
        return orderApi.aliSubQuery(orderId).setSubscribeResult(isNeedToken)
    }

    suspend fun aliSubQuerys(isNeedToken: Boolean = true): Result<SubStateModel> {
        return orderApi.aliSubQuerys().setSubscribeResult(isNeedToken)
    }

    suspend fun aliUnSub(productId: String, isNeedToken: Boolean = true): Result<BaseModel> {
        return orderApi.aliUnSub(productId).setSubscribeResult(isNeedToken)
    }

    /**
     * Unlike most functions here, this query defaults isNeedToken to false, so setSubscribeResult
     * gets false unless the caller passes true; hwSubQuerys does the same.
     */
    suspend fun miSubQuerys(isNeedToken: Boolean = false): Result<SubStateModel> {
        return orderApi.miSubQuerys().setSubscribeResult(isNeedToken)
    }

    /**
     * Needs both productId and purchaseToken, whereas aliUnSub takes only productId.
     */
    suspend fun miUnSub(productId: String, purchaseToken: String, isNeedToken: Boolean = true): Result<BaseModel> {
        return orderApi.miUnSub(productId, purchaseToken).setSubscribeResult(isNeedToken)
    }

    suspend fun hwSubQuerys(isNeedToken: Boolean = false): Result<SubStateModel> {
        return orderApi.hwSubQuerys().setSubscribeResult(isNeedToken)
    }

    suspend fun hwUnSub(productId: String, purchaseToken: String, isNeedToken: Boolean = true): Result<BaseModel> {
        return orderApi.hwUnSub(productId, purchaseToken).setSubscribeResult(isNeedToken)
    }

    suspend fun payQuery(orderId: String, isNeedToken: Boolean = true): Result<BaseModel> {
        return orderApi.payQuery(orderId).setSubscribeResult(isNeedToken)
    }

    suspend fun records(isNeedToken: Boolean = true): Result<RecordModel> {
        return orderApi.records().setSubscribeResult(isNeedToken)
    }
}
