/*
 * Completes an outer storage permission request. It records the status in the shared state, then
 * resumes the waiting coroutine with that same status.
 */
package com.ralbenex.permissions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// 外层存储权限请求结束回填器。
private class StoragePermissionOuterResumer(
    private val sharedState: StoragePermissionState,
    private val continuation: CancellableContinuation<Int>
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
        // Skips the resume once the continuation is completed or cancelled, so a second status
        // never resumes it again.
        if (continuation.isActive) {
            continuation.resume(status)
        }
    }
}
