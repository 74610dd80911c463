/*
 * Pairs two on/off switches in a Parcelable data class whose parcel code Parcelize generates.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TripleScreenConfig(
    val tripleScreenSwitch: Boolean,
    val tripleScreenSubPageSwitch: Boolean,
) : Parcelable
