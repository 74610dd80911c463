/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry
 * here serves. It loads no real ads: loads answer through the callbacks the caller hands in.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

/** A placeholder full-screen video that plays to its end and then closes. */
public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public static final long VIDEO_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean destroyed;

    TTFullScreenVideoAd(AdSlot slot) {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null || destroyed) {
            return;
        }
        l.onAdShow();
        handler.postDelayed(() -> {
            l.onVideoComplete();
            l.onAdClose();
        }, VIDEO_MILLIS);
    }

    public MediationAdManager getMediationManager() {
        return new MediationAdManager(() -> {
            destroyed = true;
            handler.removeCallbacksAndMessages(null);
        });
    }
}
