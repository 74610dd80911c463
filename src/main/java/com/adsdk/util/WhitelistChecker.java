package com.adsdk.util;

import com.adsdk.model.AdModel;

public class WhitelistChecker {
    public static boolean hasAppLogWhitelist(AdModel model) {
        return model != null && model.appLogWhitelisted;
    }

    public static boolean hasSdkWhitelist(AdModel model) {
        return model != null && model.sdkWhitelisted;
    }
}
