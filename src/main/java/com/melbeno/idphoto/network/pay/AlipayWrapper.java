/*
 * Tracks one pending payment and reports its outcome. doPay stores the caller's callback and user
 * data in mCookie and refuses a second request while one is pending. When a pay-result message
 * reaches mHandler, the status is saved to storage and to InAppPurchase.PAY_RESULT_DATA, the
 * cookie is cleared, and the callback gets success or failure according to JniUtils.isCrackPay.
 */
package com.melbeno.idphoto.network.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.melbeno.idphoto.InAppPurchase;
import com.ralsato.common_utils.L;
import com.ralsato.common_utils.PMMKVHelper;
import com.ralsato.common_utils.ToastUtils;
import com.ralsato.common_utils.jni.JniUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayWrapper {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the Map<String, String> result; any other type fails the
                    // cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String result = payResult.getResult();

                    String resStatus = payResult.getResultStatus();
                    new PMMKVHelper().payResultData(resStatus).commit();
                    InAppPurchase.PAY_RESULT_DATA = resStatus;

                    // The copy is taken before reset because reset clears mCookie's fields; it
                    // keeps this result's callback and user data while freeing mCookie for the
                    // next doPay.
                    PayProcCookie<AlipayCallback> cookie = new PayProcCookie(mCookie);

                    mCookie.reset();

                    L.e(result, resStatus, payResult.getMemo(), cookie.mUserData.toString());

                    AlipayCallback callback = (cookie != null && cookie.mCallBack != null) ? cookie.mCallBack : null;

                    if (callback != null) {
                        JSONObject errInfo = new JSONObject(), pResult = new JSONObject();
                        try {

                            errInfo.put("errCode", resStatus);
                            errInfo.put("err", result);

                            pResult.put("result", result);
                            pResult.put("userdata", cookie.mUserData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a JSON error neither the callback nor the toast runs, though
                            // mCookie has already been reset.
                            return;
                        }
                        // The status string alone decides which of the two callback methods is
                        // called.
                        if (JniUtils.isCrackPay(resStatus)) {
                            callback.onAlipaySuccess(errInfo, pResult);
                        } else {
                            callback.onAlipayFailed(errInfo, pResult);
                        }

                        // An empty status is replaced by a fixed code so payResultString gets a
                        // value to look up.
                        if (TextUtils.isEmpty(resStatus)) {
                            resStatus = "00000";
                        }
                        String toast = JniUtils.payResultString(resStatus, true);
                        showToast(toast);
                    }
                    break;
                }

                default:
                    break;
            }
        }

    };

    public void showToast(String toast) {
    }

    public void showToast(int res) {
    }

    PayProcCookie<AlipayCallback> mCookie = new PayProcCookie<AlipayCallback>();

    public void doPay(final JSONObject uData, final AlipayCallback callback, Activity activity) throws JSONException {
        Log.e("test_","---doPay");
        PayProcCookie<AlipayCallback> cookie = mCookie;
        // Only one payment may be pending: while a callback is stored the request is dropped
        // silently, and the handler clears it once a result arrives.
        if (cookie.mCallBack != null) {
            return;
        }


        cookie.mCallBack = callback;
        cookie.mUserData = uData;

        Log.e("test_", "doPay: "+uData);
        ToastUtils.showToast(activity.getApplicationContext(),"我进来了",0);
    }


}
