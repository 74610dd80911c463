/*
 * Caches one Retrofit whose OkHttp client has 30 s connect and write timeouts and a 60 s read
 * timeout. In debug builds the client also gets ServerAPI's logging interceptor, read only when
 * the client is first built. A later call with a different base URL derives a copy through
 * newBuilder that keeps the client and factories, so the cache follows the last URL requested.
 */
package com.ralbenex.accountservices.net

import com.ralbenex.accountservices.AccountConfig
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络请求工厂类
 */
object RetrofitFactory {


    private var retrofit: Retrofit? = null

    /**
     * 获取retrofit
     */
    fun getRetrofit(baseUrl: String): Retrofit {

        // Parsing first means a malformed URL throws before the cache is touched; Retrofit also
        // rejects a base URL whose path does not end in "/".
        val url = baseUrl.toHttpUrl()
        if (null == retrofit) {
            val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            if (AccountConfig.instance.isDebug) {
                ServerAPI._httpLoggingInterceptor?.let {
                    builder.addInterceptor(it)
                }
            }

            val client = builder.build()

            retrofit = Retrofit
                .Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        } else {
            if (retrofit!!.baseUrl() != url) {
                retrofit = retrofit!!.newBuilder().baseUrl(url).build()
            }
        }

        return retrofit!!
    }
}
