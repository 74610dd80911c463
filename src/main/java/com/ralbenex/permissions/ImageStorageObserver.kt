/*
 * Refreshes the shared storage status on each resume from
 * PermissionUtils.hasSelfReadStoragePermissionsImage for the activity. When skipNextSync is set,
 * that resume is ignored and the flag is cleared instead.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ImageStorageObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: StoragePermissionState,
    private val activity: ComponentActivity,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // The flag is consumed here, so only one resume is skipped per set; every later resume
        // re-reads the status.
        if (skipNextSync.value) {
            skipNextSync.value = false
            return
        }
        sharedState.setStatus(PermissionUtils.hasSelfReadStoragePermissionsImage(activity))
    }
}
