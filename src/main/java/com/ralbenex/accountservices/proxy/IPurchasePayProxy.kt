/*
 * Describes one payment channel, identified by purchasePayType, with a required purchase call and
 * onDestroy teardown. Reconciling an owned purchase and checking for dropped orders are optional
 * hooks.
 */
package com.ralbenex.accountservices.proxy

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.proxy.req.PurchaseReq

interface IPurchasePayProxy {
    /**
     * 必须实现的,用来实现的支付渠道
     */
    val purchasePayType: Int

    /**
     * 购买
     */
    fun purchaseV2(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseCallbackV2
    )


    /**
     * 补单
     */
    fun consumeOwnedPurchaseReq(
        activity: ComponentActivity,
        productID: String,
        data: PurchaseResultData? = null,
        success: () -> Unit,
        fail: (Exception) -> Unit
    ) {
        // By default this reports failure through fail instead of throwing. A caller still gets
        // its failure callback, and success is never called.
        fail(NullPointerException("consumeOwnedPurchaseReq not implement"))
    }


    /**
     * 检查是否有掉单
     */
    fun checkDroppedOrders() {}


    /**
     * 销毁
     */
    fun onDestroy()


}
