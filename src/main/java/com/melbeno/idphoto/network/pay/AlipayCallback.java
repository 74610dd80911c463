/*
 * Receives a payment's outcome: error code and message, plus the result and caller's user data.
 */
package com.melbeno.idphoto.network.pay;

import org.json.JSONObject;

public interface AlipayCallback {
    public void onAlipaySuccess(JSONObject errInfo, JSONObject pResult);

    public void onAlipayFailed(JSONObject errInfo, JSONObject pResult);
}
