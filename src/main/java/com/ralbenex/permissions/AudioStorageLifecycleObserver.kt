/*
 * On each ON_RESUME event, checks whether the audio storage permissions are held and writes the
 * answer to the shared state as a status code. A one-shot skip flag can suppress this check for a
 * single resume.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [LifecycleEventObserver]：录音：进前台时若 [skipNextSync] 为 true 则跳过一次，否则对齐音频存储门禁（1 已授权，3 未授权）。
 */
internal class AudioStorageLifecycleObserver(
    private val skipNextSync: MutableState<Boolean>,
    private val sharedState: StoragePermissionState,
    private val activity: ComponentActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The flag is cleared before returning, so only the next resume is skipped and later
            // ones sync again.
            if (skipNextSync.value) { skipNextSync.value = false; return }
            // Maps the Boolean check onto status codes: true gives 1 and false gives 3.
            val permState = if (PermissionUtils.hasAudioStoragePermissions(activity)) 1 else 3
            sharedState.setStatus(permState)
        }
    }
}
