/*
 * On each ON_RESUME event, reads the current image storage status and writes it into the shared
 * state. A one-shot skip flag can suppress this read for one resume.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [LifecycleEventObserver]：相册读取：进前台时若 [skipNextSync] 为 true 则跳过一次，否则对齐存储状态。
 */
internal class ImageStorageLifecycleObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: StoragePermissionState,
    private val activity: ComponentActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Clearing the flag here means the skip applies to one resume only.
            if (skipNextSync.value) { skipNextSync.value = false; return }
            // The helper already returns an Int status, so it is stored as is with no mapping
            // step.
            sharedState.setStatus(PermissionUtils.hasSelfReadStoragePermissionsImage(activity))
        }
    }
}
