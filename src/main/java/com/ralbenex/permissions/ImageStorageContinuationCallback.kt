/*
 * Bridges a suspended image storage request: each status updates the shared state, then resumes
 * the waiting coroutine with it.
 */
package com.ralbenex.permissions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 用户动作：挂起门禁：同步对齐并在 [CancellableContinuation] 上 resume。
 */
internal class ImageStorageContinuationCallback(
    private val sharedState: StoragePermissionState,
    private val continuation: CancellableContinuation<Int>
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
        // Only an active continuation is resumed, so repeated or late results just update the
        // shared state.
        if (continuation.isActive) continuation.resume(status)
    }
}
