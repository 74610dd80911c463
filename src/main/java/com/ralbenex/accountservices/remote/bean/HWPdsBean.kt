/*
 * Parcelable pair of a product id and a sort value, both nullable strings.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HWPdsBean(val product_id: String?, val sort: String?) : Parcelable
