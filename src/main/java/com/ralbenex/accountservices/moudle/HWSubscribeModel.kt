/*
 * Parcelable BaseModel response wrapping an optional HwSubscribeData, with data-class equality and
 * copy generated.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HWSubscribeModel(
    var data: HwSubscribeData? = null

) : BaseModel(), Parcelable
