package com.ralbenex.accountservices.manager

import android.util.SparseArray
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.netV2.exception.ResultException

/**
 * Returns null when the key is absent.
 */
private fun SparseArray<ISDKSpecificAccountManagerV2>.getOrNull(key: Int): ISDKSpecificAccountManagerV2? {
    return if (indexOfKey(key) >= 0) get(key)
    else null
}

/**
 * Only a ResultException keeps its error code and message, and a null message becomes "失败". Any
 * other exception, or a success, maps to ResultModel.DEFAULT.
 */
private fun <T> Result<T>.toFailureResultModel(): ResultModel {
    return when (val exception = exceptionOrNull()) {
        is ResultException -> ResultModel(
            exception.errCode.toString(),
            exception.errMsg ?: "失败",
            false
        )
        else -> ResultModel.DEFAULT
    }
}
