/*
 * Wraps an optional InnerRemoteBean for parceling while also extending BaseModel.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RemoteBean(
    val data: InnerRemoteBean? = null
) : Parcelable, BaseModel()
