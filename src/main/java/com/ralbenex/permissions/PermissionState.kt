/*
 * Holds one permission's grant flag as Compose state, so composables reading isGranted recompose
 * when it changes.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class PermissionState(
    permissionGranted: Boolean,
    val launchRequest: () -> Unit,
    val launchRequestWithResult: suspend () -> Boolean,
) {

    var isGranted: Boolean by mutableStateOf(permissionGranted)
        internal set

    /**
     * Renamed because the setter of isGranted already compiles to setGranted(Boolean) on the JVM,
     * and the two signatures would clash.
     */
    @JvmName("updateGranted")
    internal fun setGranted(granted: Boolean) {
        isGranted = granted
    }
}
