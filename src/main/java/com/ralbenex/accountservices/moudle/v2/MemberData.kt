/*
 * Holds membership status as two flags and a validity time string, all required and non-null.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MemberData(
    var isMember: Boolean,

    var validTime: String,

    var isPMember: Boolean


) : Parcelable
