package com.adsdk.callback;

public interface DoneCallback {
    void onDone();
}
