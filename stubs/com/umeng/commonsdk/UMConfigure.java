// Stand-in for Umeng's common SDK UMConfigure (com.umeng.umsdk:common, refused by the registry):
// records the set-up calls it is sent, in order, as text; getOaid answers with no id (null), as
// there is no device advertising id on this machine, unless a test's own call sets one
// (setOaidForTest).
package com.umeng.commonsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Called back once with the device's advertising id: null unless a test set one. */
    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    private static final List<String> CALLS = new ArrayList<>();
    private static volatile String oaid;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        record("preInit appKey=" + appKey + " channel=" + channel);
    }

    public static void setLogEnabled(boolean enabled) {
        record("setLogEnabled " + enabled);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        record("init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + " pushSecret=" + pushSecret);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        record("getOaid");
        if (listener != null) {
            listener.onGetOaid(oaid);
        }
    }

    /** The advertising id getOaid answers with from now on; null (the default) for none. */
    public static void setOaidForTest(String id) {
        oaid = id;
    }

    /** The calls recorded so far, oldest first. */
    public static List<String> getRecordedCalls() {
        synchronized (CALLS) {
            return new ArrayList<>(CALLS);
        }
    }

    private static void record(String call) {
        synchronized (CALLS) {
            CALLS.add(call);
        }
    }
}
