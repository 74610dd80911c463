/*
 * Checks and requests camera and storage permissions for IdPhotoMainActivity and routes the
 * outcome to its annotated callbacks. The check grants straight through when all three permissions
 * are held, hands off to the rationale callback when the system asks for one, and otherwise
 * requests directly. Results come back keyed by REQUEST_INITALBUMSS. JvmName sets the class name
 * that Java callers see.
 */
@file:JvmName("IdPhotoMainActivityPermissionsDispatcher")

package com.melbeno.idphoto.ui.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * This request code is how onRequestPermissionsResult tells this request apart from others.
 * Results carrying any other code are ignored.
 */
internal const val REQUEST_INITALBUMSS = 1
internal val PERMISSION_INITALBUMSS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * All three permissions must be held for initAlbumSS to run directly. If even one is missing, the
 * request goes through the rationale callback or the system dialog.
 */
internal fun IdPhotoMainActivity.initAlbumSSWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_INITALBUMSS)) {
        initAlbumSS()
    } else {
        when {
            PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITALBUMSS) -> {
                onShowRationales(IdPhotoMainActivityInitAlbumSSPermissionRequest(this))
            }
            else -> {
                ActivityCompat.requestPermissions(this, PERMISSION_INITALBUMSS, REQUEST_INITALBUMSS)
            }
        }
    }
}

internal fun IdPhotoMainActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_INITALBUMSS -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> {
                initAlbumSS()
            }
            // After a denial, a rationale that the system no longer wants to show is treated as
            // "never ask again". Otherwise the result counts as a plain denial.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_INITALBUMSS) -> {
                onNeverAskAgain()
            }
            else -> {
                onPermissionDenied()
            }
        }
        else -> {
        }
    }
}
