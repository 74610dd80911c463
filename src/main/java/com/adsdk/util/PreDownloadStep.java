package com.adsdk.util;

import com.adsdk.callback.DoneCallback;
import com.adsdk.model.AdModel;

public class PreDownloadStep {
    /** Marks the model as prepared for download, then hands on. */
    public static void run(AdModel model, DoneCallback callback) {
        if (model != null) {
            model.preDownloaded = true;
        }
        callback.onDone();
    }
}
