package com.melbeno.idphoto.net;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's account/VIP server (the /passport and /vip API of API.java). The system property
 * idphoto.accountBaseUrl points it elsewhere (e.g. a loopback server); the default stays.
 */
public class Net {
    public static String baseUrl = System.getProperty("idphoto.accountBaseUrl") != null
            ? System.getProperty("idphoto.accountBaseUrl") + "/" : "https://inapp.service.example/";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Fetches the free-trial dialog switches (a JSON map of strings such as isSubDialog and
     * isOpenAliPay) and hands the body to callback; a failed request calls nothing.
     */
    public static void downIfShowFreeTrialDialog(Function1<String, Unit> callback) {
        Request request = new Request.Builder().url(baseUrl + "system/freeTrialDialog").get().build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    callback.invoke(body.string());
                }
                response.close();
            }
        });
    }
}
