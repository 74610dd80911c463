/*
 * Builds the Retrofit client for the ad-tracking API. It uses an OkHttp client with 60-second
 * timeouts and no proxy, a lenient Gson wrapped by DsGsonConverterFactory, and RxJava3 and
 * coroutine call adapters.
 */
package com.ralbenex.umeng.analytics.adstrack.net

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ADSTrackService {
    /**
     * A system property can replace the default base URL.
     */
    private val BASE_URL = System.getProperty("idphoto.accountBaseUrl") ?: "https://api.vendor.example"

    /**
     * Each read builds a new OkHttpClient and Retrofit, so callers should keep the returned API
     * instead of reading it repeatedly.
     */
    val api: API
        get() {
            val mOkHttpClient = OkHttpClient().newBuilder().run {
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                proxy(Proxy.NO_PROXY)
            }
            val gson = GsonBuilder().setLenient().create()
            val retrofit = Retrofit.Builder().run {
                baseUrl(BASE_URL)
                client(mOkHttpClient.build())
                addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                addCallAdapterFactory(CoroutineCallAdapterFactory())
                addConverterFactory(DsGsonConverterFactory.create(gson))
                build()
            }
            return retrofit.create(API::class.java)
        }
}
