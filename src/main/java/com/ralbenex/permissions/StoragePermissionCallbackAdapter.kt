/*
 * Wraps a status callback as a function object and forwards each status unchanged.
 */
package com.ralbenex.permissions

private class StoragePermissionCallbackAdapter(
    private val callback: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(status: Int) {
        callback(status)
    }
}
