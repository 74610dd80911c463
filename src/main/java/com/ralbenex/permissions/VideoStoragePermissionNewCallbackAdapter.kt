/*
 * Function-object wrapper that passes each status straight to the wrapped callback.
 */
package com.ralbenex.permissions

// 视频存储权限回调适配器。
private class VideoStoragePermissionNewCallbackAdapter(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        callback(status)
    }
}
