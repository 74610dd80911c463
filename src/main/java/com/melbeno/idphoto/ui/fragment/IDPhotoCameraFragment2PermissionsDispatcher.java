/*
 * Handles the camera and storage permissions that IDPhotoCameraFragment2.initPermission needs,
 * calling it at once when they are already held. Otherwise it either passes the fragment a request
 * object through onShowRationales or asks the system directly with request code 0. The result for
 * that code calls initPermission only if every permission was granted; a refusal goes to neverAsk
 * when the system no longer offers a rationale, and to denied otherwise.
 */
package com.melbeno.idphoto.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class IDPhotoCameraFragment2PermissionsDispatcher {
  private static final String[] PERMISSION_INITPERMISSION = new String[] {
      "android.permission.CAMERA",
      "android.permission.READ_EXTERNAL_STORAGE",
      "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_INITPERMISSION = 0;

  private IDPhotoCameraFragment2PermissionsDispatcher() {
  }

  /**
   * requireActivity throws when the fragment is not attached, so this must run after attachment.
   */
  static void initPermissionWithPermissionCheck(@NonNull IDPhotoCameraFragment2 target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITPERMISSION)) {
      target.initPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
        target.onShowRationales(new IDPhotoCameraFragment2InitPermissionPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(@NonNull IDPhotoCameraFragment2 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermission();
      } else {
        // After a refusal, a missing rationale is taken as the never-ask-again state.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITPERMISSION)) {
          target.neverAsk();
        } else {
          target.denied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class IDPhotoCameraFragment2InitPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending request does not keep the fragment alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private final WeakReference<IDPhotoCameraFragment2> weakTarget;

    private IDPhotoCameraFragment2InitPermissionPermissionRequest(@NonNull IDPhotoCameraFragment2 target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      IDPhotoCameraFragment2 target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INITPERMISSION, REQUEST_INITPERMISSION);
    }

    @Override
    public void cancel() {
      IDPhotoCameraFragment2 target = weakTarget.get();
      if (target == null) return;
      target.denied();
    }
  }
}
