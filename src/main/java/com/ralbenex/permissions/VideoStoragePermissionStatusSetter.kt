/*
 * Setter that copies each video status into the shared storage state.
 */
package com.ralbenex.permissions

private class VideoStoragePermissionStatusSetter(
    private val sharedState: StoragePermissionState
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
    }
}
