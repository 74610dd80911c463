/*
 * Parcelable payload holding a user name and avatar, both nullable and defaulting to null.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ResetNameAndAvatarData(
    var userName: String? = null,
    var userAvatar: String? = null
) : Data(), Parcelable
