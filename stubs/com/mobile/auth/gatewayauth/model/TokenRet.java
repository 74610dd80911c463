// Stand-in for the Aliyun one-key (carrier) login SDK: a token result, carried to the listeners as
// JSON and read back with fromJson.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
    private String carrierFailedResultData = "";
    private String requestId;
    private int requestCode;
    private String token;

    public TokenRet() {
    }

    public TokenRet(String vendorName, String code, String msg, String requestId) {
        this.vendorName = vendorName;
        this.code = code;
        this.msg = msg;
        this.requestId = requestId;
    }

    /** Null or unparsable text throws, as the callers expect (they catch it). */
    public static TokenRet fromJson(String json) throws JSONException {
        if (json == null) {
            throw new JSONException("no token result");
        }
        JSONObject o = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.vendorName = o.optString("vendorName", null);
        ret.code = o.optString("code", null);
        ret.msg = o.optString("msg", null);
        ret.carrierFailedResultData = o.optString("carrierFailedResultData", "");
        ret.requestId = o.optString("requestId", null);
        ret.requestCode = o.optInt("requestCode", 0);
        ret.token = o.optString("token", null);
        return ret;
    }

    public String toJsonString() {
        try {
            return new JSONObject()
                    .put("vendorName", vendorName)
                    .put("code", code)
                    .put("msg", msg)
                    .put("carrierFailedResultData", carrierFailedResultData)
                    .put("requestId", requestId)
                    .put("requestCode", requestCode)
                    .put("token", token)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCarrierFailedResultData() {
        return carrierFailedResultData;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getToken() {
        return token;
    }
}
