/*
 * Builds one lazily created Retrofit service and rewrites each outgoing request so that its
 * parameters travel encrypted. The synchronized API getter sets up OkHttp with timeouts, a
 * per-host in-memory cookie jar, the requestHeader interceptor and, in debug builds, body logging.
 * It then creates the API with RxJava3 call adapters and a lenient Gson converter. requestHeader
 * collects form or query parameters into JSON with a millisecond timestamp, encrypts it through
 * EncryptHelper.desEncrypt and sends it as a single encData value. addHeader is applied on every
 * path. APPID is assigned by the first API access.
 */
package com.melbeno.idphoto.net

import android.os.Build
import android.util.Log

import com.blankj.utilcode.util.LogUtils
import com.melbeno.idphoto.BaseApp
import com.ralsato.common_utils.AppConfig
import com.google.gson.GsonBuilder
import com.ralbenex.accountservices.net.factory.DsGsonConverterFactory
import com.ralbenex.accountservices.net.utils.EncryptHelper
import com.google.gson.JsonObject

import java.net.Proxy
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ServerAPI2 {
    private var api: API? = null
    /**
     * Keyed by host; each response replaces the whole list stored for that host instead of
     * merging, and an unknown host yields an empty list. Held only in memory, so cookies end with
     * the process.
     */
    private val cookieStore = ConcurrentHashMap<String, List<Cookie>>()
    private var APPID = ""
    @JvmStatic
    @get:Synchronized
    val API: API
        get() {
            // The getter is synchronized, so concurrent first callers build the client once; later
            // calls return the cached instance.
            if (api == null) {
                APPID = "YOUR_APP_ID"
                val okBuilder = OkHttpClient().newBuilder()
                okBuilder.readTimeout(30, TimeUnit.SECONDS)
                okBuilder.writeTimeout(30, TimeUnit.SECONDS)
                okBuilder.connectTimeout(10, TimeUnit.SECONDS)

                okBuilder.cookieJar(object : CookieJar {
                    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                        cookieStore[url.host] = cookies
                    }

                    override fun loadForRequest(url: HttpUrl): List<Cookie> {
                        val cookies = cookieStore[url.host]
                        return cookies ?: ArrayList()
                    }
                }).addInterceptor(requestHeader).proxy(Proxy.NO_PROXY)
                // Added after requestHeader, so it receives the rewritten request and logs the
                // encrypted form, with full bodies at level BODY.
                if (AppConfig.isDebug) {
                    okBuilder.addInterceptor(httpLoggingInterceptor)
                }
                val gson = GsonBuilder()
                        .setLenient()
                        .create()
                val retrofit = Retrofit.Builder()
                        .baseUrl(Net.getBaseUrl())
                        .client(okBuilder.build())
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .addConverterFactory(DsGsonConverterFactory.create(gson)).build()
                api = retrofit.create(API::class.java)
            }
            return api!!
        }
    private val httpLoggingInterceptor: Interceptor
        get() {
            val httpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                        Log.e("OkHttp", "log = $message")
                }
            })
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            return httpLoggingInterceptor
        }

    /**
     * 数据拦截
     *
     * @return
     */
    private val requestHeader: Interceptor
        private get() {
            // A POST with a non-empty FormBody has its fields replaced, and other POST bodies pass
            // through unchanged. Every other method is rebuilt as a GET with its query encrypted
            // into the URL.
            return Interceptor { chain ->
                var builder: Request.Builder
                var newRequest: Request
                val request = chain.request()
                if (request.method == "POST") {
                    if ((request.body) != null && (request.body) is FormBody) {
                        if ((request.body as FormBody?)!!.size > 0) {
                            val body = FormBody.Builder()
                            val post = request.body as FormBody?
                            val params = JsonObject()
                            val paramSize = post!!.size
                            for (i in 0 until paramSize) {
                                // Names and values are copied in the encoded form FormBody holds,
                                // not decoded.
                                params.addProperty(post.encodedName(i), post.encodedValue(i))
                            }
                            // Added after the form fields, so a form field named timestamp is
                            // overwritten.
                            params.addProperty("timestamp", System.currentTimeMillis())
                            try {
                                LogUtils.e("---------发送数据加密前： $params",
                                        "---------发送数据加密后： " + EncryptHelper.desEncrypt(params.toString()))
                                val enc = EncryptHelper.desEncrypt(params.toString())
                                    // If encryption throws or yields null, the rebuilt form
                                    // carries no fields at all.
                                    enc?.let { body.add("encData", it) }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            builder = request.newBuilder().post(body.build())
                            addHeader(builder)
                            newRequest = builder.build()
                        } else {
                            builder = request.newBuilder()
                            addHeader(builder)
                            newRequest = builder.method("POST", request.body)!!.build()
                        }
                    } else {
                        builder = request.newBuilder()
                        addHeader(builder)
                        newRequest = builder.method("POST", request.body)!!.build()
                    }
                } else {
                    val originalHttpUrl = request.url.toString()
                    var newUrl = request.url
                        .toString()
                    // When UrlUtils.urlSplit yields an empty map, the URL is kept unchanged.
                    val map = UrlUtils.urlSplit(originalHttpUrl)
                    if (map.size > 0) {
                        val params = JsonObject()
                        for ((key, value) in map) {
                            params.addProperty(key, value)
                        }
                        params.addProperty("timestamp", System.currentTimeMillis())
                        try {
                            val enc = EncryptHelper.desEncrypt(params.toString())
                            // Keeps everything before the first question mark and appends the
                            // cipher text as encData without URL-encoding it; e.g. /list?page=2
                            // becomes /list?encData= followed by the cipher of the JSON holding
                            // page and timestamp.
                            val split = newUrl.split("\\?".toRegex()).toTypedArray()
                            newUrl = split[0] + String.format("?encData=%s", enc)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    // .get() forces GET for every non-POST request, e.g. a DELETE leaves as a GET.
                    builder = request.newBuilder()
                            .url(newUrl).get()
                    addHeader(builder)
                    newRequest = builder.build()
                }
                chain.proceed(newRequest)
            }
        }

    /**
     * Values are appended beside any existing header of the same name. language is cn or en from
     * BaseApp.isShowChinese, and osVersion is the SDK level as text, e.g. "34".
     */
    fun addHeader(request: Request.Builder) {
        request.addHeader("language", if (BaseApp.isShowChinese) "cn" else "en")
                .addHeader("appId", APPID)
                .addHeader("clientId", App.time)
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())
    }
}
