/*
 * Builds one shared Retrofit instance on first use and hands out a single RemoteAPI proxy created
 * from it. Its OkHttp client keeps cookies in memory keyed by host and logs full request and
 * response bodies through Log.e.
 */
package com.ralbenex.accountservices.remote

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServerAPI {

    private var _remoteAPI: RemoteAPI? = null

    private var httpLoggingInterceptor: Interceptor =
            HttpLoggingInterceptor { Log.e("OkHttp", "log = $it") }.apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

    /**
     * cookie 保存~
     */
    internal val cookieStore = HashMap<String, List<Cookie>>()


    private val retrofit: Retrofit by lazy {
        val httpClient = OkHttpClient()
                .newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .cookieJar(object : CookieJar {
                    override fun loadForRequest(url: HttpUrl): List<Cookie> {
                        // Guarded by the same lock as saveFromResponse, and a host with no stored
                        // cookies gets an empty list instead of null.
                        val cookies = synchronized(cookieStore) { cookieStore[url.host] }
                        return cookies ?: arrayListOf()
                    }

                    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                        // Each response replaces the whole list for that host rather than merging,
                        // so cookies absent from the latest response are dropped.
                        synchronized(cookieStore) { cookieStore[url.host] = cookies }
                    }
                })
                .proxy(Proxy.NO_PROXY);

        val gson: Gson =
                GsonBuilder().setLenient() // json宽松
                        .create()

        Retrofit.Builder()
                .baseUrl(RemoteNet.baseUrl)
                .client(httpClient.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build()

    }


    @JvmStatic
    @get:Synchronized
    val remoteAPI: RemoteAPI
        get() {
            // The getter is synchronized, so concurrent first calls create the proxy only once;
            // the first access also triggers the lazy Retrofit build.
            if (_remoteAPI == null) {
                _remoteAPI = retrofit.create(RemoteAPI::class.java)
            }

            return _remoteAPI!!
        }
}
