// Stand-in for the Aliyun one-key (carrier) login SDK: the callback of a manager request, as the
// project's MaskUpdateCallback implements it.
package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback {
    void onSuccess(Object returnObject);

    void onError(Object errorResult);
}
