// Stand-in for EasyPermission's PermissionAlertInfo (com.zyq.easypermission, not served by the
// registry): the title and message shown at the top of the screen while permissions are asked.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    private final String title;
    private final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
