/*
 * Writes each granted result into the shared permission state and does nothing else.
 */
package com.ralbenex.permissions

/**
 * 用户动作：同步对齐项：granted → [sharedState]。
 */
internal class CameraPermissionCallback(
    private val sharedState: PermissionState
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        sharedState.setGranted(granted)
    }
}
