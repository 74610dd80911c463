/*
 * Builds the shared API client. getAPI lazily creates an OkHttp client with 30 s read and write
 * timeouts, a 10 s connect timeout, an in-memory per-host cookie store and a network interceptor
 * that adds fixed headers. It wraps that client in Retrofit with the base URL from Net and a
 * lenient Gson converter, then caches the result. Later calls return the cached instance, and the
 * cookies last only as long as the process.
 */
package com.melbeno.idphoto.net;

import android.util.Log;

import com.melbeno.idphoto.net.App;
import com.melbeno.idphoto.BaseApp;
import com.ralsato.common_utils.jni.JniUtils;
import com.ralbenex.accountservices.net.factory.DsGsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 后台相关的Api封装类
 */
class ServerAPI {

    private static API api;
    /**
     * Keyed by host name, so cookies saved for one host are never sent to another; being static,
     * one cookie session is shared by all requests.
     */
    private static ConcurrentHashMap<String, List<Cookie>> cookieStore = new ConcurrentHashMap<>();//保持登录

    // 获取API实例
    static API getAPI() {
        if (api == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(@NotNull HttpUrl httpUrl, @NotNull List<Cookie> list) {
                    // Each response replaces the stored list for its host instead of merging: a
                    // reply that sets one cookie drops any others saved earlier for that host.
                    cookieStore.put(httpUrl.host(), list);
                }

                @NotNull
                @Override
                public List<Cookie> loadForRequest(@NotNull HttpUrl httpUrl) {
                    List<Cookie> cookies = cookieStore.get(httpUrl.host());
                    // A host with no saved cookies gets an empty list, because the jar's contract
                    // is non-null.
                    return cookies != null ? cookies : new ArrayList<>();
                }
            }).addNetworkInterceptor(getRequestHeader());

            // Lenient parsing accepts slightly malformed JSON instead of failing on it.
            Gson gson = new GsonBuilder().setLenient().create();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(Net.baseUrl)
                    // 设置OKHttpClient
                    .client(builder.build())
                    // 设置使用Rxjava
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // 设置Gson解析
                    .addConverterFactory(DsGsonConverterFactory.Companion.create(gson)).build();
            api = retrofit.create(API.class);
        }
        return api;
    }

    private static Interceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                message -> Log.e("OkHttp", "log = " + message));
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    @NotNull
    private static Interceptor getRequestHeader() {
        return chain -> {
            Request request = chain.request();
            // As a network interceptor, this runs on each request actually sent, redirects
            // included. language is "cn" when BaseApp reports Chinese display, else "en", and the
            // method and body are passed through unchanged.
            Request.Builder requestBuilder = request.newBuilder()
                    .addHeader("appId", JniUtils.getAccKey())//应用标识
                    .addHeader("language", BaseApp.Companion.isShowChinese() ? "cn" : "en")//语言
                    .addHeader("clientId", App.time)//客户端id
                    .method(request.method(), request.body());
            request = requestBuilder.build();
            return chain.proceed(request);
        };
    }
}
