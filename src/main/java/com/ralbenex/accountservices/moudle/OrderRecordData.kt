/*
 * Parcelable record of one order, with amount, payment type, string timestamps, product id and
 * status, plus one derived flag.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OrderRecordData(
    var orderNo: String? = null,
    var payAmount: Double = 0.0,
    var vipType: String? = null,
    var payType: String? = null,
    var payTypeCode: Int = 0,
    var payTime: String? = null,
    var createTime: String? = null,
    var vipPubTime: String? = null,
    var validTime: String? = null,
    var pid: Int = 0,
    var payFee: String? = null,
    var productId: String? = null,
    var orderStatus: String? = null,
    var deductType: Int = 0,
    var purchase_token: String? = null
) : Data(), Parcelable {
    /**
     * True only when payTypeCode is 12 and productId is non-empty and contains "sub"; code 12 with
     * "vip_sub_month" gives true, while null productId gives false.
     */
    val isAliSubOrder: Boolean
        get() = payTypeCode == 12 && ((productId != null && productId!!.isNotEmpty()) && productId!!.contains(
            "sub"
        ))
}
