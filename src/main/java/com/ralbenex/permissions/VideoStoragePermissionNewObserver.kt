/*
 * Resume observer for video storage that rereads the video read permission through PermissionUtils
 * on each ON_RESUME and writes it to the shared state. The skipNextSync flag suppresses exactly
 * one resume and is reset on that resume.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// 视频存储权限生命周期监听器。
private class VideoStoragePermissionNewObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: StoragePermissionState,
    private val activity: ComponentActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        if (skipNextSync.value) {
            skipNextSync.value = false
            // Returning here leaves the shared state as it was for this one resume.
            return
        }
        // The activity is passed in for the permission check, which runs again on each resume that
        // is not skipped.
        sharedState.setStatus(PermissionUtils.hasSelfReadStoragePermissionsVideo(activity))
    }
}
