/*
 * Older callback for purchase events: the final result, a successful order placement carrying
 * PayOrderData, an optional skip signal, and order placement errors.
 */
package com.ralbenex.accountservices.proxy

import com.ralbenex.accountservices.moudle.PayOrderData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

@Deprecated("已废弃,请调用 PurchaseCallbackV2")
interface PurchaseCallback {
    /**
     * 购买结果,应该由渠道实现处理
     */
    fun onPurchase(result: PurchaseResult)

    /**
     * 一次下单成功
     */
    fun onPlaceOrderSuccess(data: PayOrderData)

    /**
     * 跳过某些处理
     */
    fun onSkip() {}

    /**
     * 请求下单失败；
     * 那么，我们可能需要提示下单失败
     * @code 提示码
     * @msg 错误消息
     */
    fun onPlaceOrderError(code: Int, msg: String)

    /**
     * Returns a Deferred that is already completed with false, so awaiting it returns at once. The
     * type allows null, but this default never returns it.
     */
    suspend fun onPlaceOrderErrorSuspend(code: Int, msg: String): Deferred<Boolean>? = CompletableDeferred<Boolean>().apply {
        complete(false)
    }


}
