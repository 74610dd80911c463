/*
 * Stores each grant result into the shared PermissionState's isGranted flag.
 */
package com.ralbenex.permissions

private class SetGranted(private val sharedState: PermissionState) : (Boolean) -> Unit {
    override fun invoke(given: Boolean) {
        sharedState.isGranted = given
    }
}
