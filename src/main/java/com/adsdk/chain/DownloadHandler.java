package com.adsdk.chain;

import com.adsdk.info.DownloadInfo;

/**
 * One step of the download chain; it calls callback.onHandled() when the next step may run.
 */
public interface DownloadHandler {
    void handle(DownloadInfo downloadInfo, HandlerCallback callback);
}
