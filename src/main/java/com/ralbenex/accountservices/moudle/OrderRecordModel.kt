/*
 * Wraps a nullable list of OrderRecordData in a parcelable BaseModel; a missing list stays null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class OrderRecordModel(
    var data: List<OrderRecordData>? = null
) : BaseModel(), Parcelable
