// Stand-in for EasyPermission's EasyPermissionResult (com.zyq.easypermission, not served by the
// registry): the callbacks of one permission request.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public abstract class EasyPermissionResult {
    /** Every requested permission is granted. The subclass acts on it; the base has nothing to do. */
    public void onPermissionsAccess(int requestCode) {
        // Nothing by default.
    }

    /** Some permissions were refused. The subclass acts on it; the base has nothing to do. */
    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
        // Nothing by default.
    }

    /**
     * Some permissions were refused for good ("don't ask again"). Return true when the subclass
     * handles it; false lets EasyPermission offer the app's settings page.
     */
    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }

    /** Opens this app's page in the system settings. */
    public void openAppDetails() {
        Activity top = EasyPermissionHelper.getInstance().getTopActivity();
        Context context = top != null ? top : EasyPermissionHelper.getInstance().getApplication();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", context.getPackageName(), null));
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
