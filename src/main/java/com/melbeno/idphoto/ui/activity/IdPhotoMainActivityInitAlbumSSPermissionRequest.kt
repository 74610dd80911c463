/*
 * Implements PermissionRequest for the rationale step. proceed repeats the system request with the
 * dispatcher's permission array and request code, and cancel routes to onPermissionDenied. The
 * activity is held only through a WeakReference, so a pending request does not keep it alive, and
 * both calls do nothing once the activity has been collected.
 */
package com.melbeno.idphoto.ui.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class IdPhotoMainActivityInitAlbumSSPermissionRequest constructor(target: IdPhotoMainActivity) : PermissionRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        val target: IdPhotoMainActivity = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_INITALBUMSS, REQUEST_INITALBUMSS)
    }

    override fun cancel() {
        val target: IdPhotoMainActivity = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
