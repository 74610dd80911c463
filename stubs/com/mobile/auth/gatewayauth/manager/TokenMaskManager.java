// Stand-in for the Aliyun one-key (carrier) login SDK: the manager of the masked number and its
// login token, reduced to the logger that the project's MaskUpdateCallback reports through. The
// stand-in never fetches a mask or a token.
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.PnsReporter;

public class TokenMaskManager {
    final PnsReporter logger;

    public TokenMaskManager(PnsReporter logger) {
        this.logger = logger;
    }
}
