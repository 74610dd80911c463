// Stand-in for the Aliyun one-key (carrier) login SDK: where the SDK's classes hand the exceptions
// they catch. The stand-in prints them.
package com.mobile.auth.gatewayauth;

public final class ExceptionProcessor {
    private ExceptionProcessor() {
    }

    public static void processException(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }
}
