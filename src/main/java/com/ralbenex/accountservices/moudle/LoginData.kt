/*
 * Parcelable Data subclass holding a login token and user identity fields, all nullable and null
 * by default.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LoginData(
    var token: String? =  null,
    var userName: String?  = null,
    var userNo: String? = null,
    var userId: String?  = null,
    var userAvatar: String? = null
) : Data(), Parcelable
