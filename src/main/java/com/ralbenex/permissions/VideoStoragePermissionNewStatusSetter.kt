/*
 * Video-request setter that only copies each status into the shared state.
 */
package com.ralbenex.permissions

// 视频存储权限状态同步器。
private class VideoStoragePermissionNewStatusSetter(
    private val sharedState: StoragePermissionState
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
    }
}
