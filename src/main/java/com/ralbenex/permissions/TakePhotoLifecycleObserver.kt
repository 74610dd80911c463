/*
 * Re-checks the photo permissions on each ON_RESUME and writes the Boolean into the shared state.
 * If the one-shot skip flag is set, that resume only clears it and performs no check.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [LifecycleEventObserver]：[ON_RESUME] 时与真实权限同步 [sharedState]；可越过一次同步。
 */
internal class TakePhotoLifecycleObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: PermissionState,
    private val activity: ComponentActivity,
    private val allPerms: Array<String>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (skipNextSync.value) { skipNextSync.value = false; return }
            // Every entry of allPerms goes into one varargs check, and its single Boolean replaces
            // the shared value.
            sharedState.setGranted(PermissionUtils.hasSelfPermissions(activity, *allPerms))
        }
    }
}
