/*
 * Carries a nullable subscription status string and reports which of three fixed values it equals.
 */
package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.Data
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PayStatusDataV2(
    var subStatus: String? = null,
) : Data(), Parcelable {
    fun isAliSubStateNormal(): Boolean {
        // Null or empty gives false, and the match is exact and case-sensitive.
        return !TextUtils.isEmpty(subStatus) && subStatus == "NORMAL"
    }

    fun isAliSubStateNoSign(): Boolean {
        return !TextUtils.isEmpty(subStatus) && subStatus == "UNSIGN"
    }

    fun isNeedResumeRequestSubState(): Boolean {
        // Putting the literal first keeps a null subStatus returning false.
        return "NEED_RESUME_REQUEST_SUB_STATE" == subStatus
    }
}
