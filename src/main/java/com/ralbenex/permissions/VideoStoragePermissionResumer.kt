/*
 * Ends a video storage request: it stores the status first, then resumes the suspended caller if
 * the caller is still active.
 */
package com.ralbenex.permissions

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

private class VideoStoragePermissionResumer(
    private val sharedState: StoragePermissionState,
    private val continuation: CancellableContinuation<Int>
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        // Setting the state before resuming keeps it current even when the caller no longer waits.
        sharedState.setStatus(status)
        if (continuation.isActive) {
            continuation.resume(status)
        }
    }
}
