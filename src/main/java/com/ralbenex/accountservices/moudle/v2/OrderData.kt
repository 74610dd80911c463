/*
 * Holds one order's number, trade number, payment and signature strings, product id, developer
 * payload and a PurchaseReq as a Parcelable, all nullable and null by default.
 */
package com.ralbenex.accountservices.moudle.v2

import androidx.annotation.Keep
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class OrderData(
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var payInfo: String? = null,
    var signType: String? = null,
    var signInfo: String? = null,
    var productId: String? = null,
    var developerPayload: String? = null,
    var purchaseReq: PurchaseReq? = null
) : Parcelable
