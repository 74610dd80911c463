/*
 * StringDataModel(1) response whose data is the v2 package's LoginData, not this package's
 * LoginData.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class LoginModel(
    var data: com.ralbenex.accountservices.moudle.v2.LoginData? = null
) : StringDataModel(1), Parcelable
