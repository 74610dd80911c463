/*
 * Outer-request setter that only copies each status into the shared storage state.
 */
package com.ralbenex.permissions

// 外层存储权限状态同步器。
private class StoragePermissionOuterSetter(
    private val sharedState: StoragePermissionState
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        sharedState.setStatus(status)
    }
}
