/*
 * Re-checks the single managePermission with PermissionUtils.hasSelfPermissions on each resume and
 * stores the result as the shared grant flag. When skipNextSync is set, that resume is ignored and
 * the flag is cleared instead.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ManageExternalObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: PermissionState,
    private val activity: ComponentActivity,
    private val managePermission: String,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // The flag is consumed here, so only one resume is skipped per set; every later resume
        // checks again.
        if (skipNextSync.value) {
            skipNextSync.value = false
            return
        }
        sharedState.setGranted(PermissionUtils.hasSelfPermissions(activity, managePermission))
    }
}
