// Stand-in for EasyPermission's EasyTopAlertStyle (com.zyq.easypermission, not served by the
// registry): the look of the alert shown at the top of the screen while permissions are asked.
// Sizes are sp for text and dp for the rest; colours are "#RRGGBB".
package com.zyq.easypermission.bean;

public class EasyTopAlertStyle {
    public enum AlertStyle { STYLE_DEFAULT, STYLE_CUSTOM }

    public final AlertStyle style;
    public int titleGravity = android.view.Gravity.START;
    public int titleSize = 16;
    public String titleColor = "#333333";
    public int messageSize = 14;
    public String messageColor = "#666666";
    public String backgroundColor = "#FFFFFF";
    public int backgroundRadius = 8;
    public int backgroundElevation = 4;
    public int topMargin = 10;
    public int sideMargin = 10;

    public EasyTopAlertStyle(AlertStyle style) {
        this.style = style;
    }

    public EasyTopAlertStyle setTitleGravity(int gravity) {
        titleGravity = gravity;
        return this;
    }

    public EasyTopAlertStyle setTitleSize(int sp) {
        titleSize = sp;
        return this;
    }

    public EasyTopAlertStyle setTitleColor(String color) {
        titleColor = color;
        return this;
    }

    public EasyTopAlertStyle setMessageSize(int sp) {
        messageSize = sp;
        return this;
    }

    public EasyTopAlertStyle setMessageColor(String color) {
        messageColor = color;
        return this;
    }

    public EasyTopAlertStyle setBackgroundColor(String color) {
        backgroundColor = color;
        return this;
    }

    public EasyTopAlertStyle setBackgroundRadius(int dp) {
        backgroundRadius = dp;
        return this;
    }

    public EasyTopAlertStyle setBackgroundElevation(int dp) {
        backgroundElevation = dp;
        return this;
    }

    public EasyTopAlertStyle setTopMargin(int dp) {
        topMargin = dp;
        return this;
    }

    public EasyTopAlertStyle setSideMargin(int dp) {
        sideMargin = dp;
        return this;
    }
}
