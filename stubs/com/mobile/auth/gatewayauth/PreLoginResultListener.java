// Stand-in for the Aliyun one-key (carrier) login SDK: the listener of a pre-fetch of the number.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
