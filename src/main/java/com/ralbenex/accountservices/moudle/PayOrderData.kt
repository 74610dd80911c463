/*
 * Carries the fields of one pay order as a Parcelable Data value: product, order numbers, payment
 * info, signing fields and the PurchaseReq. Every field defaults to null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable

import androidx.annotation.Keep

import com.ralbenex.accountservices.proxy.req.PurchaseReq

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PayOrderData(
    var productId: String? = null,
    var orderNo: String? = null,
    var outTradeNo: String? = null,
    var payInfo: String? = null,
    var sign_type: String? = null,
    var sign_info: String? = null,
    var purchaseReq: PurchaseReq? = null
) : Data(), Parcelable
