/*
 * Parcelable user payload with name, avatar and user number, all nullable and defaulting to null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserInfoData(
    var userName: String? = null,
    var userAvatar: String? = null,
    var userNo: String? = null,
) : Data(), Parcelable
