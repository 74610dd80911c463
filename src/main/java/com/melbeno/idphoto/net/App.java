package com.melbeno.idphoto.net;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The request side's application hook (net.App, also called com.melbeno.idphoto.App): init keeps
 * the Application and fixes this install's client id, sent as the "clientId" header.
 */
public class App {
    public static Application application;
    /** The client id: the time of the first start, kept for the install. */
    public static String time = "";

    public static void init(Application app) {
        application = app;
        SharedPreferences sp = app.getSharedPreferences("idphoto_net", Application.MODE_PRIVATE);
        time = sp.getString("clientId", "");
        if (time.isEmpty()) {
            time = String.valueOf(System.currentTimeMillis());
            sp.edit().putString("clientId", time).apply();
        }
    }
}
