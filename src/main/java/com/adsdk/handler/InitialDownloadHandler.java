package com.adsdk.handler;

import com.adsdk.annotation.ClassMarker;
import com.adsdk.chain.DownloadHandler;
import com.adsdk.chain.HandlerCallback;
import com.adsdk.info.DownloadInfo;

/**
 * First step of the chain: marks the download as pending.
 */
@ClassMarker(codes = {0, 1, 54, 29})
public class InitialDownloadHandler implements DownloadHandler {
    @Override
    public void handle(DownloadInfo downloadInfo, HandlerCallback callback) {
        downloadInfo.setStatus(DownloadInfo.STATUS_PENDING);
        callback.onHandled();
    }
}
