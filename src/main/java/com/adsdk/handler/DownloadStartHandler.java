/*
 * Acts as the last handler in the chain. It may first pass the ad model to TTDelegateActivity.hp.
 * It runs PreDownloadStep only when both whitelist checks pass. Each path ends by calling
 * finalCallback, either directly or from a nested callback.
 */
package com.adsdk.handler;

import androidx.annotation.NonNull;

import com.adsdk.annotation.ClassMarker;
import com.adsdk.callback.DoneCallback;
import com.adsdk.chain.DownloadHandler;
import com.adsdk.chain.HandlerCallback;
import com.adsdk.info.DownloadInfo;
import com.adsdk.manager.ObjectUtil;
import com.adsdk.model.AdModel;
import com.adsdk.util.DelegateChecker;
import com.adsdk.util.PreDownloadStep;
import com.adsdk.util.WhitelistChecker;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

@ClassMarker(codes = {0, 1, 54, 28})
public class DownloadStartHandler implements DownloadHandler {
    @Override
    public void handle(DownloadInfo downloadInfo, HandlerCallback finalHandler) {
        startDownload(downloadInfo, new DoneCallback() {
            @Override
            public void onDone() {
                // finalHandler is used without a null check, so callers must pass a non-null
                // callback. dispatchAt always passes one.
                finalHandler.onHandled();
            }
        });
    }

    public void startDownload(DownloadInfo item, @NonNull DoneCallback finalCallback) {
        // A null model skips the delegate step and goes straight to continueDownload.
        AdModel adMode = ObjectUtil.getInstance().getModel(item);
        if (adMode != null && DelegateChecker.needsDelegate(adMode)) {
            // 先交给 TTDelegateActivity 处理，完成后再继续
            TTDelegateActivity.hp(adMode, new DoneCallback() {
                @Override
                public void onDone() {
                    continueDownload(item, finalCallback);
                }
            });
        } else {
            continueDownload(item, finalCallback);
        }
    }

    private void continueDownload(DownloadInfo downloadInfo, @NonNull DoneCallback finalCallback) {
        // The model is looked up again rather than passed in, so this lookup happens after any
        // delegate step has finished.
        AdModel adMode = ObjectUtil.getInstance().getModel(downloadInfo);
        boolean hasWhiteByAppLog = WhitelistChecker.hasAppLogWhitelist(adMode);
        boolean hasWhiteSdk = WhitelistChecker.hasSdkWhitelist(adMode);
        // Both whitelists are required. If either one is missing, the pre-download step is skipped
        // and completion is reported immediately.
        if (hasWhiteByAppLog && hasWhiteSdk) {
            PreDownloadStep.run(adMode, new DoneCallback() {
                @Override
                public void onDone() {
                    finalCallback.onDone();
                }
            });
        } else {
            finalCallback.onDone();
        }
    }
}
