/*
 * Parcelable record of a discount offer whose integer codes are turned into booleans by three
 * helper checks; all fields default to zero or null, so a bare instance reports no discount.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class DiscountData(
    var isDiscount: Int = 0, // 是否有优惠 0：没有，1：有
    var discountSampleType: Int = 0, // 样本类型
    var discountSamplePeriod: Int = 0, // 样品周期
    var discountPeriod: Int = 0, //折扣周期
    var discountPeriodType: Int = 0, // 周期类型
    var discountType: Int = 0, //折扣类型 0-普通优惠 1-首次优惠 2-免费试用
    var discountPrice: Double = 0.0, // 优惠金额
    var discountName: String? = null, //优惠名称
    var discountDesc: String? = null, //优惠描述
    var buttonDesc: String? = null,
    var supDesc: String? = null,
    var discountEndTime: String? = null, //优惠结束时间
    var discountStartTime: String? = null, //优惠开始时间
) : Parcelable {

    /**
     * True only for exactly 1; 0 and any other value give false.
     */
    fun getIsDiscount(): Boolean = isDiscount == 1
    fun isFirstDiscount(): Boolean = discountType == 1
    fun isFreeTrial(): Boolean = discountType == 2
}
