/*
 * Holds a subscription sub-status string and classifies it by exact, case-sensitive match. A null
 * or empty subStatus makes every check return false.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PayStatusData(
    var subStatus: String? = null
) : Data(), Parcelable {
    /**
     * 代扣状态正常
     * */
    fun isAliSubStateNormal(): Boolean {
        return !TextUtils.isEmpty(subStatus) && "NORMAL" == subStatus
    }

    /**
     * 代扣状态解约处理
     * */
    fun isAliSubStateNoSign(): Boolean {
        return !TextUtils.isEmpty(subStatus) && "UNSIGN" == subStatus
    }

    // 续签处理
    fun isNeedResumeRequestSubState(): Boolean {
        // This check has no emptiness guard, because the equality test alone already returns false
        // for null.
        return "NEED_RESUME_REQUEST_SUB_STATE" == subStatus
    }
}
