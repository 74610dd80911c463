// Stand-in for EasyPermission's EasyPermissionHelper (com.zyq.easypermission, not served by the
// registry): keeps the application, the activity on top and the shared alert and dialog styles.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

import java.lang.ref.WeakReference;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private Application application;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private EasyAppSettingDialogStyle dialogStyle =
            new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_DEFAULT);
    private EasyTopAlertStyle topAlertStyle =
            new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_DEFAULT);

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Follows the activities of app so a request knows which screen to ask from. */
    public void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity.clear();
                }
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public Activity getTopActivity() {
        return topActivity.get();
    }

    public void setDialogStyle(EasyAppSettingDialogStyle style) {
        dialogStyle = style;
    }

    public EasyAppSettingDialogStyle getDialogStyle() {
        return dialogStyle;
    }

    public void setTopAlertStyle(EasyTopAlertStyle style) {
        topAlertStyle = style;
    }

    public EasyTopAlertStyle getTopAlertStyle() {
        return topAlertStyle;
    }
}
