/*
 * Wraps an optional MiSubData in a BaseModel that Android can parcel.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class MiSubModel(
    var data: MiSubData? = null
) : BaseModel(), Parcelable
