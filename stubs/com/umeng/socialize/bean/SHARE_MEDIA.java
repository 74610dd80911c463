// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.umsdk share SDK, refused by the registry): the
// share targets the project names, each with the Android package of the app that takes it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.qzone"),
    FACEBOOK("com.facebook.katana");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** The package of the app that takes a share to this target. */
    public String getAppPackage() {
        return appPackage;
    }
}
