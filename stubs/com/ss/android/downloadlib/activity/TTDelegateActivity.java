/*
 * Stand-in for the ad SDK's download library (com.ss.android.downloadlib), which no registry here
 * serves. The real delegate activity asks the user before an ad's app download; this stand-in has
 * no screen and hands the step straight back.
 */
package com.ss.android.downloadlib.activity;

import com.adsdk.callback.DoneCallback;
import com.adsdk.model.AdModel;

public class TTDelegateActivity {
    public static void hp(AdModel model, DoneCallback callback) {
        if (callback != null) {
            callback.onDone();
        }
    }
}
