/*
 * Records the grant result in the shared PermissionState, then resumes the waiting coroutine with
 * it, but only while its continuation is still active.
 */
package com.ralbenex.permissions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class SetGrantedAndResume(
    private val sharedState: PermissionState,
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(given: Boolean) {
        sharedState.isGranted = given
        if (continuation.isActive) {
            continuation.resume(given)
        }
    }
}
