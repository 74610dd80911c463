/*
 * Resume observer for write external storage. On each ON_RESUME not skipped by the one-shot
 * skipNextSync flag, it marks the shared PermissionState as not granted.
 */
package com.ralbenex.permissions

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// 写外部存储权限生命周期监听器。
private class WriteExternalStoragePermissionObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: PermissionState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        if (skipNextSync.value) {
            skipNextSync.value = false
            return
        }
        // The value written is always false, and no device permission check runs here.
        sharedState.setGranted(false)
    }
}
