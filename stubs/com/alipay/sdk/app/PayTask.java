// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, refused by the registry).
// No payment can be made here: payV2 answers as a payment the user cancelled (resultStatus 6001),
// the result format the callers parse, unless a test's own call has set another answer with
// setResultStatusForTest. Nothing is ever paid by this class.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatus = STATUS_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus that payV2 answers from now on; null restores 6001. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? STATUS_CANCELLED : status;
    }

    /** Answers at once, with resultStatus, result (empty: no trade was made) and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "payment cancelled (stand-in)" : "set by a test");
        return result;
    }
}
