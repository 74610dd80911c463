/*
 * Bundles a discount product id, point value and text into a Parcelable data class.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UninstallMenuDiscountBean(
    val discountProductId: String,
    val discountPoint: Double,
    val discount: String
) : Parcelable
