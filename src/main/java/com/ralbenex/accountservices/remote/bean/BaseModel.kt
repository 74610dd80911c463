/*
 * Open parcelable response base whose code is a mutable String, unlike BaseModelV2's integer code,
 * plus an optional message.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseModel(
    var code: String = "",
    var msg: String? = null
) : Parcelable
