/*
 * Stores the result of the injected syncGranted check in the shared state on each resume. When
 * skipNextSync is set, that resume is skipped and the flag is cleared.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PermissionStateObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: PermissionState,
    private val syncGranted: () -> Boolean,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // syncGranted is only called when the flag is clear, so a skipped resume never runs the
        // check.
        if (skipNextSync.value) {
            skipNextSync.value = false
            return
        }
        sharedState.setGranted(syncGranted())
    }
}
