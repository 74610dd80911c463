package com.adsdk.chain;

public interface HandlerCallback {
    void onHandled();
}
