// Stand-in for EasyPermission's EasyAppSettingDialogStyle (com.zyq.easypermission, not served by
// the registry): the look of the dialog that sends the user to the app's settings after a
// permission was refused for good. STYLE_DEFAULT keeps the platform dialog's look.
package com.zyq.easypermission.bean;

public class EasyAppSettingDialogStyle {
    public enum DialogStyle { STYLE_DEFAULT, STYLE_CUSTOM }

    public final DialogStyle style;
    public int titleGravity = android.view.Gravity.START;
    public int titleSize = 18;
    public String titleColor = "#333333";
    public int messageSize = 14;
    public String messageColor = "#666666";
    public int buttonTextSize = 14;
    public String buttonThemeColor = "#333333";
    public String cancelText;
    public String confirmText;

    public EasyAppSettingDialogStyle(DialogStyle style) {
        this.style = style;
    }

    public EasyAppSettingDialogStyle setTitleGravity(int gravity) {
        titleGravity = gravity;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleSize(int sp) {
        titleSize = sp;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleColor(String color) {
        titleColor = color;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageSize(int sp) {
        messageSize = sp;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageColor(String color) {
        messageColor = color;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonTextSize(int sp) {
        buttonTextSize = sp;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonThemeColor(String color) {
        buttonThemeColor = color;
        return this;
    }

    public EasyAppSettingDialogStyle setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public EasyAppSettingDialogStyle setConfirmText(String text) {
        confirmText = text;
        return this;
    }
}
