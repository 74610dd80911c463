/*
 * Turns the outcome of a mask-update request into a log line written through the owning
 * TokenMaskManager's logger: onSuccess and onError cast the result and hand it to the matching
 * report method. Every method catches any Throwable and passes it to ExceptionProcessor, calling
 * it a second time if the first call throws.
 */
package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.base.ErrorResult;

class MaskUpdateCallback implements RequestCallback {

    /**
     * Read on every report; a null manager surfaces as an exception caught by the reporting
     * method.
     */
    private final TokenMaskManager tokenMaskManager;

    MaskUpdateCallback(TokenMaskManager tokenMaskManager) {
        this.tokenMaskManager = tokenMaskManager;
    }

    @Override
    public void onSuccess(Object returnObject) {
        try {
            // The cast fails for any non-String payload, and that ClassCastException goes to the
            // catch below.
            reportMaskUpdateSuccess((String) returnObject);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    @Override
    public void onError(Object errorResult) {
        try {
            // Expects an ErrorResult or null; anything else throws ClassCastException and is
            // caught here.
            reportMaskUpdateError((ErrorResult) errorResult);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public void reportMaskUpdateError(ErrorResult errorResult) {
        try {
            // A null error still logs the message, with an empty string as its detail.
            tokenMaskManager.logger.e("Update LoginToken failed when update mask!",
                    errorResult == null ? "" : errorResult.toString());
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public void reportMaskUpdateSuccess(String successResult) {
        try {
            // The successResult argument is not used; only the fixed message is logged.
            tokenMaskManager.logger.info("Update LoginToken success when update mask!");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

}
