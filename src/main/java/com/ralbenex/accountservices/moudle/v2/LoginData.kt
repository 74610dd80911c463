/*
 * Holds a login result. All five fields are non-null with no defaults, so each must be supplied.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LoginData(
    var token:String,

    var userNo: String,

    var userName: String,

    var userAvatar: String,

    var register: Boolean
) : Parcelable
