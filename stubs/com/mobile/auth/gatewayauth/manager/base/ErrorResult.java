// Stand-in for the Aliyun one-key (carrier) login SDK: the error a manager request reports.
package com.mobile.auth.gatewayauth.manager.base;

public class ErrorResult {
    private final String code;
    private final String msg;

    public ErrorResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ErrorResult{code=" + code + ", msg=" + msg + "}";
    }
}
