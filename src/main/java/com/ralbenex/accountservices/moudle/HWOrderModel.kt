/*
 * Parcelable BaseModel response carrying an optional PayOrderData payload, kept through code
 * shrinking.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class HWOrderModel(
    var data: PayOrderData? = null
) : BaseModel(), Parcelable
