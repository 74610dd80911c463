package com.ralbenex.permissions

import android.Manifest
import android.app.Activity
import android.os.Build
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.content.edit

private const val TAG = "PermissionsDispatcher"

private const val PERMISSION_REQUEST_HISTORY = "ralbenex_permission_request_history"

fun shouldRouteToNeverAskAgain(
    askedBefore: Boolean,
    shouldShowRationale: Boolean,
): Boolean {
    // A first request also gets no rationale, so the stored history tells it apart from never ask
    // again. For example, askedBefore false with no rationale counts as a plain denial.
    return askedBefore && shouldShowRationale.not()
}

/**
 * 权限结果请求，将结果分发给监听器
 * @param permissionGranted 权限是否已全部授予
 * @param askedBefore 这些权限此前是否都已申请过
 * @param permissions 申请的权限
 */
internal fun requestPermissionsResult(
    permissionGranted: Boolean,
    showSystemDialog: Boolean,
    askedBefore: Boolean,
    activity: ComponentActivity,
    permissionListener: OnPermissionListener,
    vararg permissions: String,
) {
    if (permissionGranted) {
        permissionListener.onPermissionGranted()
        return
    }

    // Android 14+ 受限访问权限已授予时跳过 neverAskAgain 判断
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
        (Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED in permissions) &&
        PermissionUtils.hasSelfPermissions(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    ) {
        // Partial media access is reported as a denial with no dialog, and never as never ask
        // again.
        Log.e(TAG, "requestPermissionsResult: READ_MEDIA_VISUAL_USER_SELECTED granted, skip neverAskAgain check")
        permissionListener.onPermissionDenied(true)
        return
    }

    val showRationale = PermissionUtils.shouldShowRequestPermissionRationale(activity, *permissions)
    Log.e(
        TAG,
        "requestPermissionsResult: ${showRationale.not()} ${showSystemDialog}  ${PermissionsRationale.firstRefusalShowDialog}"
    )

    if (shouldRouteToNeverAskAgain(askedBefore = askedBefore, shouldShowRationale = showRationale)) {
        permissionListener.onNeverAskAgain()
    } else {
        // If firstRefusalShowDialog is false, the listener gets true, which suppresses the denied
        // dialog.
        permissionListener.onPermissionDenied(areAllRefusalShowDialog = PermissionsRationale.firstRefusalShowDialog.not())
    }
}

internal fun requestMultiplePermissionsWithHistory(
    activity: ComponentActivity,
    permissions: Array<out String>,
    onResult: (allGranted: Boolean, askedBefore: Boolean) -> Unit,
) {
    val history = activity.getSharedPreferences(PERMISSION_REQUEST_HISTORY, Activity.MODE_PRIVATE)
    // An empty array counts as not asked before, and every permission must already be recorded.
    val allAskedBefore = permissions.isNotEmpty() && permissions.all { history.getBoolean(it, false) }

    // The history is written before the request, so allAskedBefore reflects only earlier calls.
    history.edit { permissions.forEach { putBoolean(it, true) } }
    PermissionUtils.requestMultiplePermissions(activity, *permissions) { allGranted ->
        onResult(allGranted, allAskedBefore)
    }
}
