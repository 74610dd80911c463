/*
 * Runs the action on the caller's context, then switches to the main dispatcher to report the
 * success flag and message. If the action throws, the callback isn't called.
 */
package com.ralbenex.accountservices.logic.viewmodel

import com.ralbenex.accountservices.moudle.ResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 执行挂起操作，并在主线程回调 (是否成功, 消息)
 */
internal suspend fun executeAsyncRunner(
    suspendAction: suspend () -> ResultModel,
    onResult: (Boolean, String?) -> Unit
) {
    val resultModel = suspendAction.invoke()
    withContext(Dispatchers.Main) {
        onResult(resultModel.ifSuccess, resultModel.message)
    }
}
