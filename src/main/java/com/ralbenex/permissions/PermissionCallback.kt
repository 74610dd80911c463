/*
 * Wraps a Boolean grant callback and passes each result to it unchanged.
 */
package com.ralbenex.permissions

internal class PermissionCallback(
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        callback(granted)
    }
}
