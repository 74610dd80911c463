/*
 * Writes each received grant result into the shared state, with no coroutine involved.
 */
package com.ralbenex.permissions

class PermissionGrantSetter(
    private val sharedState: PermissionState,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        sharedState.setGranted(granted)
    }
}
