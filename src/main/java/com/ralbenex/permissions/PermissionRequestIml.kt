/*
 * Proceeds with or cancels a pending request held by a PermissionsDispatcher. proceed runs the
 * dispatcher's permissions through the activity and hands the outcome to requestPermissionsResult,
 * while cancel reports denial to the listener.
 */
package com.ralbenex.permissions

import androidx.activity.ComponentActivity

internal class PermissionRequestIml(val target: PermissionsDispatcher) : PermissionRequest {
    override fun proceed() {
        // 获取 Activity
        val activity = target.activity.get() ?: return
        // The activity is cast to ComponentActivity, so a dispatcher holding any other Activity
        // type throws here.
        requestMultiplePermissionsWithHistory(
            activity = activity as ComponentActivity,
            permissions = *target.permission
        ) { allGranted, deniedPermissions ->
            requestPermissionsResult(
                permissionGranted = allGranted,
                showSystemDialog = true,
                askedBefore = deniedPermissions,
                activity = activity ,
                permissionListener = target.listener,
                permissions = *target.permission
            )

        }
    }

    override fun cancel() {
        // Reports denial directly, without showing the system dialog.
        target.listener.onPermissionDenied()
    }

}
