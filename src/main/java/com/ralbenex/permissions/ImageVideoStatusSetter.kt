/*
 * Writes each received status into the shared storage state, with no coroutine involved.
 */
package com.ralbenex.permissions

class ImageVideoStatusSetter(
    private val sharedState: StoragePermissionState,
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
    }
}
