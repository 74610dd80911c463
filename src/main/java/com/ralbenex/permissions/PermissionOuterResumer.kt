/*
 * Stores the grant result in the shared state, then resumes the waiting coroutine with it. The
 * isActive check skips a continuation already cancelled or resumed.
 */
package com.ralbenex.permissions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PermissionOuterResumer(
    private val sharedState: PermissionState,
    private val continuation: CancellableContinuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        sharedState.setGranted(granted)
        if (continuation.isActive) {
            continuation.resume(granted)
        }
    }
}
