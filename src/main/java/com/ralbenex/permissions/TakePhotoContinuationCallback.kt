/*
 * Stores each photo permission result in the shared state, then resumes the suspended caller with
 * that same Boolean.
 */
package com.ralbenex.permissions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 用户动作：挂起门禁：同步对齐并在 [CancellableContinuation] 上 resume。
 */
internal class TakePhotoContinuationCallback(
    private val sharedState: PermissionState,
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        sharedState.setGranted(granted)
        // The isActive guard means repeated or post-cancellation calls update the state but never
        // resume.
        if (continuation.isActive) continuation.resume(granted)
    }
}
