/*
 * Wraps a caller's Boolean callback as a function object that passes each result through
 * unchanged.
 */
package com.ralbenex.permissions

/**
 * 用户动作：用户 `onResult` 包装：原样转发 Boolean。
 */
internal class TakePhotoPermissionCallbackWrapper(
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        callback(granted)
    }
}
