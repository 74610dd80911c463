/*
 * Parcelable user record: number and name are required, and the avatar is optional and null by
 * default.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserInfoData(
    val userNo: String,
    val userName: String,
    val userAvatar: String? = null,
) : Parcelable
