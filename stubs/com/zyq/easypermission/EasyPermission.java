// Stand-in for EasyPermission's request builder (com.zyq.easypermission, not served by the
// registry): asks the platform for runtime permissions through a headless fragment
// (ActivityResultContracts.RequestMultiplePermissions), shows the alert info at the top of the
// screen meanwhile, and offers the app's settings page for permissions refused for good.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyPermission {
    private static final String FRAGMENT_TAG = "com.zyq.easypermission.request";

    private int requestCode;
    private String[] perms = new String[0];
    private boolean autoOpenAppDetails;
    private PermissionAlertInfo alertInfo;
    private EasyPermissionResult result;
    private View topAlert;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int code) {
        requestCode = code;
        return this;
    }

    public EasyPermission mPerms(String... permissions) {
        perms = permissions;
        return this;
    }

    /** When set, a refusal for good offers the app's settings page. */
    public EasyPermission setAutoOpenAppDetails(boolean auto) {
        autoOpenAppDetails = auto;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo info) {
        alertInfo = info;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult callback) {
        result = callback;
        return this;
    }

    /** Asks for the permissions not yet granted, from the activity on top. */
    public void requestPermission() {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        Activity top = helper.getTopActivity();
        Context context = top != null ? top : helper.getApplication();
        if (context == null) {
            throw new IllegalStateException("EasyPermissionHelper.init(application) was not called");
        }
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (result != null) {
                result.onPermissionsAccess(requestCode);
            }
            return;
        }
        if (!(top instanceof FragmentActivity)) {
            throw new IllegalStateException("EasyPermission asks from a FragmentActivity on top");
        }
        FragmentActivity activity = (FragmentActivity) top;
        showTopAlert(activity);
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.permissions = missing.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss();
    }

    void onResult(FragmentActivity activity, Map<String, Boolean> grants) {
        if (topAlert != null && topAlert.getParent() instanceof ViewGroup) {
            ((ViewGroup) topAlert.getParent()).removeView(topAlert);
        }
        topAlert = null;
        List<String> refused = new ArrayList<>();
        List<String> refusedForGood = new ArrayList<>();
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED
                    || Boolean.TRUE.equals(grants.get(p))) {
                continue;
            }
            refused.add(p);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                refusedForGood.add(p);
            }
        }
        if (result == null) {
            return;
        }
        if (refused.isEmpty()) {
            result.onPermissionsAccess(requestCode);
            return;
        }
        if (autoOpenAppDetails && !refusedForGood.isEmpty()
                && !result.onDismissAsk(requestCode, refusedForGood)) {
            showSettingDialog(activity);
        }
        result.onPermissionsDismiss(requestCode, refused);
    }

    private void showTopAlert(FragmentActivity activity) {
        if (alertInfo == null) {
            return;
        }
        EasyTopAlertStyle style = EasyPermissionHelper.getInstance().getTopAlertStyle();
        boolean custom = style.style == EasyTopAlertStyle.AlertStyle.STYLE_CUSTOM;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 12);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(custom ? Color.parseColor(style.backgroundColor) : Color.WHITE);
        background.setCornerRadius(dp(activity, custom ? style.backgroundRadius : 8));
        box.setBackground(background);
        box.setElevation(dp(activity, custom ? style.backgroundElevation : 4));
        TextView title = text(activity, alertInfo.getTitle(), custom ? style.titleSize : 16,
                custom ? style.titleColor : "#333333");
        title.setGravity(custom ? style.titleGravity : Gravity.START);
        box.addView(title);
        box.addView(text(activity, alertInfo.getMessage(), custom ? style.messageSize : 14,
                custom ? style.messageColor : "#666666"));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        int side = dp(activity, custom ? style.sideMargin : 10);
        params.setMargins(side, dp(activity, custom ? style.topMargin : 10), side, 0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(box, params);
        topAlert = box;
    }

    private void showSettingDialog(FragmentActivity activity) {
        EasyAppSettingDialogStyle style = EasyPermissionHelper.getInstance().getDialogStyle();
        boolean custom = style.style == EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM;
        String title = alertInfo != null ? alertInfo.getTitle() : null;
        String message = alertInfo != null ? alertInfo.getMessage() : String.join("\n", perms);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setNegativeButton(style.cancelText != null ? style.cancelText
                        : activity.getString(android.R.string.cancel), null)
                .setPositiveButton(style.confirmText != null ? style.confirmText
                        : activity.getString(android.R.string.ok), (d, w) -> result.openAppDetails());
        if (custom) {
            TextView titleView = text(activity, title, style.titleSize, style.titleColor);
            titleView.setGravity(style.titleGravity);
            int pad = dp(activity, 16);
            titleView.setPadding(pad, pad, pad, 0);
            builder.setCustomTitle(titleView);
            TextView messageView = text(activity, message, style.messageSize, style.messageColor);
            messageView.setPadding(pad, pad, pad, 0);
            builder.setView(messageView);
        } else {
            builder.setTitle(title).setMessage(message);
        }
        AlertDialog dialog = builder.show();
        if (custom) {
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                TextView button = dialog.getButton(which);
                button.setTextColor(Color.parseColor(style.buttonThemeColor));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.buttonTextSize);
            }
        }
    }

    private static TextView text(Context context, String value, int sp, String color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Headless fragment that asks the platform and hands the answer back. */
    public static class RequestFragment extends Fragment {
        EasyPermission request;
        String[] permissions;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onGrants);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system without its request: nothing is waiting for it.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onGrants(Map<String, Boolean> grants) {
            FragmentActivity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.onResult(activity, grants);
        }
    }
}
