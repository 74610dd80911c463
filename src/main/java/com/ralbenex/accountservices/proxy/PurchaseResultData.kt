/*
 * Carries the request and order details attached to a PurchaseResult. Every field defaults to
 * null, and orderDataV2 supersedes the deprecated orderData.
 */
package com.ralbenex.accountservices.proxy

import com.ralbenex.accountservices.moudle.PayOrderData
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.req.PurchaseReq

open class PurchaseResultData(
    val purchaseReq: PurchaseReq? = null,
    @Deprecated("已废弃,请使用orderDataV2")
    val orderData: PayOrderData? = null,
    val orderDataV2: OrderData? = null
)
