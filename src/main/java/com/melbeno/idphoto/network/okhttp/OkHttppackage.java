/*
 * Posts a form with the app name and platform to a review endpoint and hands the asynchronous
 * response to the caller's Callback.
 */
package com.melbeno.idphoto.network.okhttp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttppackage {

    /**
     * A new OkHttpClient is built on every call, and enqueue runs the callback on an OkHttp worker
     * thread, so any UI work in it must be posted to the main thread.
     */
    public static void postName(Callback callback){
        OkHttpClient client = new OkHttpClient();
        //构建表单
        FormBody body = new FormBody.Builder()
                .add("appName", "fullstackIDPhoto")
                .add("os", "android")
                .build();
        // The base comes from the system property idphoto.reviewUrl when set, else a built-in
        // default, and the fixed path is appended directly, so the base must end with a slash.
        Request request = new Request.Builder()
                .url(System.getProperty("idphoto.reviewUrl", "https://privacy.service.example/") + "goodReputationGui/findJson?")
                .post(body)//默认是Get请求，这里修改为Post请求
                .build();

        //构建Call对象
        Call call = client.newCall(request);
        //异步执行Call，结果交给callback处理
        call.enqueue(callback);
    }
}
