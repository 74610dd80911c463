package com.adsdk.util;

import com.adsdk.model.AdModel;

public class DelegateChecker {
    /** A download that must be confirmed first goes through the delegate activity. */
    public static boolean needsDelegate(AdModel model) {
        return model != null && model.confirmBeforeDownload;
    }
}
