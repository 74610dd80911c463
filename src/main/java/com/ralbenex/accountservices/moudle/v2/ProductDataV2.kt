/*
 * Describes a Parcelable product whose nullable fields drive checks for discount, visibility,
 * subscription and emptiness, with isSub and isEmpty open to override.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.ralbenex.accountservices.moudle.DiscountData

@Keep
@Parcelize
open class ProductDataV2(
    var pid: Int? = null,
    var subject: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var desc: String? = null,
    var supDesc: String? = null,
    var buttonDesc: String? = null,
    var price: Double = 0.0,
    var productId: String? = null,
    var payType: Int? = null,
    var productType: Int? = null,
    var rightsType: Int? = null,
    var rightsNum: String? = null,
    var status: Int? = null,
    var discount: DiscountData? = null,
    var offerUsedStatus: Int = -1, //是否享受了限时优惠权益 0否 1是 -1-接口不返-表示不限时
) : Parcelable {

    /// true 有促销
    fun isHasDiscount(): Boolean {
        // Status 1, a used limited-time offer, hides the discount even when discount is set, while
        // 0 or -1 fall through to the null check.
        if (offerUsedStatus == 1) {
            return false
        }
        return discount != null
    }

    fun isShow(): Boolean {
        // Only status 0 counts as shown, and null or any other value hides the product.
        return status != null && status == 0
    }

    //是否是订阅
    open fun isSub(): Boolean {
        // Only product type 1101 marks a subscription, and null gives false.
        return productType != null && productType == 1101
    }


    open fun isEmpty(): Boolean {
        // Emptiness rests on pid alone, so a product with every other field set but no pid is
        // still empty.
        return pid == null
    }

    override fun toString(): String {
        return "ProductDataV2(pid=$pid, subject=$subject, title=$title, subTitle=$subTitle, desc=$desc, supDesc=$supDesc, buttonDesc=$buttonDesc, price=$price, productId=$productId, payType=$payType, productType=$productType, rightsType=$rightsType, rightsNum=$rightsNum, status=$status, discount=$discount, offerUsedStatus=$offerUsedStatus)"
    }
}
