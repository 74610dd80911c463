// Stand-in for the Aliyun one-key (carrier) login SDK (com.mobile.auth.gatewayauth, vendor AARs not
// served by any registry): the listener the SDK reports token results to, as a JSON TokenRet.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
