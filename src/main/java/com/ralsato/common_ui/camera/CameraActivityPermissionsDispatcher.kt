@file:JvmName("CameraActivityPermissionsDispatcher")

package com.ralsato.common_ui.camera

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * What PermissionsDispatcher makes for CameraActivity's annotations: the code matched in
 * onRequestPermissionsResult below, and the permissions of @NeedsPermission.
 */
private const val REQUEST_ONNEEDSPERMISSION = 0
private val PERMISSION_ONNEEDSPERMISSION = arrayOf(Manifest.permission.RECORD_AUDIO)

internal fun CameraActivity.onNeedsPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONNEEDSPERMISSION)) {
        onNeedsPermission()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONNEEDSPERMISSION)) {
        onShowRationale(CameraActivityOnNeedsPermissionPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION)
    }
}

internal fun CameraActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode != REQUEST_ONNEEDSPERMISSION) return
    when {
        PermissionUtils.verifyPermissions(*grantResults) -> onNeedsPermission()
        // After a denial, no rationale means the user chose never to be asked again.
        !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONNEEDSPERMISSION) -> onNeverAskAgain()
        else -> onPermissionDenied()
    }
}

/** Handed to @OnShowRationale: proceed asks the system, cancel counts as a denial. */
private class CameraActivityOnNeedsPermissionPermissionRequest(target: CameraActivity) : PermissionRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION)
    }

    override fun cancel() {
        weakTarget.get()?.onPermissionDenied()
    }
}
