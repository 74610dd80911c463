/*
 * Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), an ad service that no registry
 * here serves. It loads no real ads: loads answer through the callbacks the caller hands in.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdManager;

/** A placeholder video that plays to its end, which earns the reward, and then closes. */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean verified, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public static final long VIDEO_MILLIS = 5000;
    public static final int REWARD_AMOUNT = 1;
    public static final String REWARD_NAME = "reward";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean destroyed;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null || destroyed) {
            return;
        }
        l.onAdShow();
        handler.postDelayed(() -> {
            l.onVideoComplete();
            l.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
            Bundle extra = new Bundle();
            extra.putString("userId", slot.getUserID());
            extra.putString("mediaExtra", slot.getMediaExtra());
            l.onRewardArrived(true, 0, extra);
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
