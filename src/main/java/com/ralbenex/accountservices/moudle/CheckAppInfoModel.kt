/*
 * Parcelable response model wrapping one optional CheckAppInfoData payload, extending BaseModel.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
class CheckAppInfoModel(var data: CheckAppInfoData? = null) : Parcelable, BaseModel()
