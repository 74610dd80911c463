/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry
 * here serves. It loads no real ads: loads answer through the callbacks the caller hands in.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * The "why close this ad" dialog: a custom dialog when the app set one, otherwise a list of the
 * ad's filter words whose choice or cancel goes to the callback.
 */
public class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private final Activity activity;
    private final DislikeInfo dislikeInfo;
    private final DislikeInteractionCallback callback;
    private final TTDislikeDialogAbstract customDialog;

    TTAdDislike(Activity activity, DislikeInfo dislikeInfo, DislikeInteractionCallback callback,
                TTDislikeDialogAbstract customDialog) {
        this.activity = activity;
        this.dislikeInfo = dislikeInfo;
        this.callback = callback;
        this.customDialog = customDialog;
    }

    public void showDislikeDialog() {
        if (customDialog != null) {
            customDialog.show();
            return;
        }
        final String[] names = new String[dislikeInfo.getFilterWords().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = dislikeInfo.getFilterWords().get(i).getName();
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setItems(names, (d, which) -> {
                    if (callback != null) {
                        callback.onSelected(which, names[which], false);
                    }
                })
                .setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
        dialog.show();
        if (callback != null) {
            callback.onShow();
        }
    }
}
