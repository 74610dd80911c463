/*
 * Resume observer that gets its status from an injected syncStatus supplier instead of a fixed
 * permission check. On each ON_RESUME it stores the supplier's value in the shared state, unless
 * the one-shot skipNextSync flag is set.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class StoragePermissionSyncObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: StoragePermissionState,
    private val syncStatus: () -> Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        if (skipNextSync.value) {
            // Clearing the flag here makes the skip last for one resume only.
            skipNextSync.value = false
            return
        }
        // syncStatus is called only here, once for each resume that is not skipped.
        sharedState.setStatus(syncStatus())
    }
}
