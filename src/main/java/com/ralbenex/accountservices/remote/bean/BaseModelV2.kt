/*
 * Open parcelable response base with a mutable integer code that defaults to -1, plus an optional
 * message.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class BaseModelV2 (var code: Int = -1, var msg: String? = null) : Parcelable
