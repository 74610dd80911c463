// Stand-in for the Aliyun one-key (carrier) login SDK: a handler the app gives the SDK's reporter
// to receive its log lines.
package com.mobile.auth.gatewayauth;

public interface PnsLoggerHandler {
    void monitor(String message);

    void verbose(String message);

    void info(String message);

    void debug(String message);

    void warning(String message);

    void error(String message);
}
