/*
 * Holds the user data and callback of one pending payment; the copy constructor copies both
 * references, and a null source, init or reset leaves both fields null.
 */
package com.melbeno.idphoto.network.pay;

import org.json.JSONObject;

public class PayProcCookie<T> {
    public JSONObject mUserData;
    public T mCallBack;

    PayProcCookie() {
        init();
    }

    PayProcCookie(JSONObject data, T callback) {
        mUserData = data;
        mCallBack = callback;
    }

    PayProcCookie(PayProcCookie<T> cookie) {
        if (cookie != null) {
            mUserData = cookie.mUserData;
            mCallBack = cookie.mCallBack;
        } else {
            mUserData = null;
            mCallBack = null;
        }
    }

    public void init() {
        mUserData = null;
        mCallBack = null;
    }

    public void reset() {
        mUserData = null;
        mCallBack = null;
    }
}
