// Stand-in for the Aliyun one-key (carrier) login SDK: the SDK's reporter and logger. Lines go to
// the app's PnsLoggerHandler while logging is enabled; nothing is uploaded anywhere.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private volatile boolean loggerEnable;
    private volatile boolean uploadEnable;
    private volatile PnsLoggerHandler handler;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    /** Kept only: the stand-in has no place to upload to. */
    public void setUploadEnable(boolean enable) {
        uploadEnable = enable;
    }

    public void setLoggerHandler(PnsLoggerHandler handler) {
        this.handler = handler;
    }

    public void info(String... parts) {
        PnsLoggerHandler h = handler;
        if (loggerEnable && h != null) {
            h.info(join(parts));
        }
    }

    public void e(String... parts) {
        PnsLoggerHandler h = handler;
        if (loggerEnable && h != null) {
            h.error(join(parts));
        }
    }

    private static String join(String[] parts) {
        return parts == null ? "" : String.join(" ", parts);
    }
}
