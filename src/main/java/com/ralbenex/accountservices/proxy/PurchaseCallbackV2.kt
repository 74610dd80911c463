/*
 * Callback that a purchase flow reports to: the final result, a successful order placement
 * carrying OrderData, an optional skip, and order placement errors, plus a suspend form of the
 * error hook.
 */
package com.ralbenex.accountservices.proxy

import com.ralbenex.accountservices.moudle.v2.OrderData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

interface PurchaseCallbackV2 {
    /**
     * 购买结果,应该由渠道实现处理
     */
    fun onPurchase(result: PurchaseResult)

    /**
     * 一次下单成功
     */
    fun onPlaceOrderSuccess(data: OrderData)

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
     * Returns an already completed Deferred of false, so await returns at once. Unlike the older
     * callback, the result is non-null and msg may be null.
     */
    suspend fun onPlaceOrderErrorSuspend(code: Int, msg: String?): Deferred<Boolean> =
        CompletableDeferred<Boolean>().apply {
            complete(false)
        }

}
