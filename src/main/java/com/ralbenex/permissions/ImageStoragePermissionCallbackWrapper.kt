/*
 * Wraps a caller's status callback as a function object that forwards each value unchanged.
 */
package com.ralbenex.permissions

/**
 * 用户动作：用户 `onResult` 包装：原样转发 status。
 */
internal class ImageStoragePermissionCallbackWrapper(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        callback(status)
    }
}
