/*
 * Stores a status in the shared state, then resumes the waiting coroutine with it. The isActive
 * check skips a continuation that was already cancelled or resumed.
 */
package com.ralbenex.permissions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ImageStorageStatusResumer(
    private val sharedState: StoragePermissionState,
    private val continuation: CancellableContinuation<Int>,
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
        if (continuation.isActive) {
            continuation.resume(status)
        }
    }
}
