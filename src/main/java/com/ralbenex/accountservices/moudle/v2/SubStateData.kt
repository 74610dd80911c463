/*
 * Parcelable record of subscription fields, all nullable and null by default; @Parcelize generates
 * the parceling code and @Keep stops shrinkers from removing it.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SubStateData(

    val productId: String? = null,
    val subStatus: String? = null,
    val subType: String? = null,
    val outTradeNo: String? = null,

    val subscriptionId: String? = null,
    val purchaseToken: String? = null,
    val subject: String? = null,

) : Parcelable {

    /**
     * Compile-time string constants, readable without an instance.
     */
    companion object {
        const val TYPE_HW_SDK = "hw_sdk"
        const val TYPE_HW = "hw"
        const val TYPE_ALI = "ali"
        const val TYPE_XM = "xm"
    }

}
