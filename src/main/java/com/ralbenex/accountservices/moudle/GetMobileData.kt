/*
 * Parcelable response payload holding one nullable mobile value, extending Data.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class GetMobileData(var mobile: String? = null) : Parcelable, Data()
