/*
 * Holds four UI settings in a Parcelable whose parcel code Parcelize generates; the product config
 * defaults to null.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class MemUIConfigBean(
    val autoOpen: Int,
    val backBtnVisible: Boolean,
    val loginBeforeMemPage: Boolean,
    val huaweiProductConfig: HuaweiProductConfigBean? = null
) : Parcelable
