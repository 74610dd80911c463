/*
 * Copies each status result into the shared storage state and has no other effect.
 */
package com.ralbenex.permissions

/**
 * 用户动作：同步对齐项：status → [sharedState]。
 */
internal class ImageStoragePermissionCallback(
    private val sharedState: StoragePermissionState
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
    }
}
