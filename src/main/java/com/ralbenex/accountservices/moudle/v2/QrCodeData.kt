/*
 * Holds one nullable code string, made Parcelable so it can be passed in an Android Bundle or
 * Intent.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class QrCodeData(var code: String? = null):Parcelable
