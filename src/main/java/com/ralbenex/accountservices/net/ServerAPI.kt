/*
 * Builds the shared Retrofit client for the account API and hands out lazily created, synchronized
 * proxies for API and its LoginAPI, UserAPI and PurchaseAPI interfaces. Every request passes
 * through requestHeader, which moves POST form fields or query parameters into a single encrypted
 * encData value with a timestamp and adds app and device headers. Header failures are recorded to
 * the buriedPoint analytics tracker. Responses are parsed by DsGsonConverterFactory with a lenient
 * Gson that reads StringDataModel through StringDataType. The client is built once, so the logging
 * interceptor must be set before the first service is requested.
 */
package com.ralbenex.accountservices.net

import android.os.Build
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.api.v1.API
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.accountservices.net.factory.DsGsonConverterFactory
import com.ralbenex.accountservices.net.utils.EncryptHelper
import com.ralbenex.accountservices.net.utils.UrlUtils
import com.ralbenex.analytics.AnalyticsHelp
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * 服务器
 */
object ServerAPI {
    /**
     * Read only while a client is being built, here and in RetrofitFactory, and added only in
     * debug mode.
     */
    var _httpLoggingInterceptor: Interceptor? = null
    fun setHttpLoggingInterceptor(interceptor: Interceptor?) {
        _httpLoggingInterceptor = interceptor
    }


    /**
     * Optional hook that receives the plaintext JsonObject, timestamp included, after each
     * successful encryption; anything it throws is caught along with encryption errors.
     */
    var formatJson: ((json: Any) -> Unit)? = null
    private lateinit var api: API
    private lateinit var _loginAPI: API.LoginAPI
    private lateinit var _userAPI: API.UserAPI
    private lateinit var _purchaseAPI: API.PurchaseAPI


    @JvmStatic
    @get:Synchronized
    val aPI: API
        /**
         * 获取API
         */
        get() {
            // The synchronized getter makes concurrent first callers share one proxy; all four
            // service getters follow this pattern and use the same retrofit below.
            if (!::api.isInitialized) {
                api = retrofit.create(API::class.java)
            }
            return api
        }


    @JvmStatic
    @get:Synchronized
    val loginAPI: API.LoginAPI
        /**
         * 获取API
         */
        get() {
            if (!::_loginAPI.isInitialized) {
                _loginAPI = retrofit.create(API.LoginAPI::class.java)
            }
            return _loginAPI
        }

    @JvmStatic
    @get:Synchronized
    val userAPI: API.UserAPI
        /**
         * 获取API
         */
        get() {
            if (!::_userAPI.isInitialized) {
                _userAPI = retrofit.create(API.UserAPI::class.java)
            }
            return _userAPI
        }

    @JvmStatic
    @get:Synchronized
    val purchaseAPI: API.PurchaseAPI
        /**
         * 获取API
         */
        get() {
            if (!::_purchaseAPI.isInitialized) {
                _purchaseAPI = retrofit.create(API.PurchaseAPI::class.java)
            }
            return _purchaseAPI
        }

    /**
     * 打点
     */
    val buriedPoint: BuriedPoint by lazy {
        // Created on first use, which is the first header failure or the first android ID header.
        AnalyticsHelp.beginBuriedPoint("account_services", null)
    }


    /** Cookie缓存 */
    internal val cookieStore = ConcurrentHashMap<String, List<Cookie>>()


    /** 获取Retrofit */
    val retrofit: Retrofit by lazy {


        // Timeouts are 60 s, any system proxy is bypassed, and requestHeader is added before the
        // debug logger, so the logger sees the rewritten, encrypted request.
        val builder = OkHttpClient().newBuilder()
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.cookieJar(object : CookieJar {
            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Cookies are keyed by host alone: each response replaces that host's whole list,
                // and loads return the list without filtering by path or expiry.
                cookieStore.put(url.host, cookies)
            }

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                val cookies = cookieStore[url.host]
                return cookies ?: ArrayList()
            }
        })
            .addInterceptor(requestHeader)
            .proxy(Proxy.NO_PROXY)
        if (AccountConfig.instance.isDebug) {
            _httpLoggingInterceptor?.let {
                builder.addInterceptor(it)
            }
        }

        // Lenient parsing accepts loosely formed JSON; StringDataType overrides deserialization
        // only for StringDataModel.
        val gson: Gson =
            GsonBuilder()
                .registerTypeAdapter(StringDataModel::class.java, StringDataType())
                .setLenient()
                .create()
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder().baseUrl(Net.baseUrl)
            .client(builder.build())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        retrofitBuilder.addConverterFactory(
            DsGsonConverterFactory.create(gson)
        )
        retrofitBuilder.build()
    }

    /**
     * 请求拦截：加密请求参数并添加公共请求头
     */
    private val requestHeader: Interceptor
       get() = Interceptor { chain ->
            val original = chain.request()
            val request: Request
            // Only POST bodies are encrypted here; other methods carry their parameters in the URL
            // and are handled in the else branch.
            if (original.method == "POST") {

                // An empty form or a non-form body passes through unchanged apart from the common
                // headers.
                if (original.body != null && original.body is FormBody) {
                    if ((original.body as FormBody).size > 0) {
                        val formBody: FormBody = original.body as FormBody

                        val formBodyBuilder: FormBody.Builder = FormBody.Builder()
                        val jsonObject = JsonObject()
                        // Names and values are copied still URL-encoded, so a value containing "&"
                        // appears as "%26" in the JSON; a repeated name keeps only its last value
                        // because addProperty overwrites.
                        for (i in 0 until formBody.size) {
                            jsonObject.addProperty(
                                formBody.encodedName(i),
                                formBody.encodedValue(i)
                            )
                        }
                        // Added after the form fields, so a form field named timestamp is replaced
                        // by the current time in milliseconds.
                        jsonObject.addProperty("timestamp", System.currentTimeMillis())

                        try {
                            val enData = EncryptHelper.desEncrypt(
                                jsonObject.toString()
                            )
                            if (enData != null) {
                                // The replacement form carries encData as its only field; none of
                                // the original fields are sent in plain form.
                                formBodyBuilder.add("encData", enData)
                            }
                            if (formatJson != null) {
                                formatJson!!(jsonObject)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val builder = original.newBuilder()
                            .post(formBodyBuilder.build())
                        addHeader(builder)
                        request = builder.build()
                    } else {
                        val builder = original.newBuilder()
                        addHeader(builder)
                        request = builder
                            .method(original.method, original.body)
                            .build()
                    }
                } else {
                    val builder = original.newBuilder()
                    addHeader(builder)
                    request = builder
                        .method(original.method, original.body)
                        .build()
                }

            } else {

                val go: String = original.url.toString()
                var gi = go
                val map = UrlUtils.urlSplit(go)
                // With an empty map the URL is kept as it is, but the request is still turned into
                // a GET below.
                if (map.isNotEmpty()) {
                    val jsonObject = JsonObject()
                    for (entry in map.entries) {
                        jsonObject.addProperty(entry.key, entry.value)
                    }
                    jsonObject.addProperty("timestamp", System.currentTimeMillis())

                    try {
                        val k =
                            EncryptHelper.desEncrypt(
                                jsonObject.toString()
                            )
                        // Element 0 is everything before the first "?", so the original query is
                        // dropped.
                        val go_x: List<String> = go.split("\\?".toRegex())
                        gi = String.format("%s?encData=%s", go_x[0], k)
                        if (formatJson != null) {
                            formatJson!!(jsonObject)
                        }
                    } catch (e: Exception) {
                        // If encryption throws, gi still holds the original URL.
                        e.printStackTrace()
                    }
                }
                // get() makes every non-POST request a bodiless GET, whatever its original method
                // was.
                val builder = original.newBuilder().url(gi).get()
                addHeader(builder)
                request = builder.build()
            }
            chain.proceed(request)
        }

    /**
     * Copies the response's code and msg into a StringDataModel and keeps the data object as raw
     * JSON text in dataStr; any non-object element yields StringDataModel(0) with nothing else
     * set.
     */
    class StringDataType : JsonDeserializer<StringDataModel> {
        override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
        ): StringDataModel {

            if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                val code = jsonObject["code"].asInt
                val msg = jsonObject["msg"].asString
                // data must be a JSON object and is stored re-serialized, so {"data":{"id":5}}
                // gives a dataStr of {"id":5}.
                val data = jsonObject.getAsJsonObject("data").toString()

                return StringDataModel(0).apply {
                    this.code = code
                    this.msg = msg
                    this.dataStr = data
                }
            } else {
                return StringDataModel(0)
            }
        }
    }

    /**
     * Fixed headers share the outer try, so a failure there skips every later header. Each
     * optional header has its own try, so a value that OkHttp rejects, such as one with non-ASCII
     * characters, is reported to buriedPoint and only that header is dropped.
     */
    private fun addHeader(builder: Request.Builder) {


        try {

            // language is "cn" only when AccountConfig reports a Chinese locale, otherwise "en";
            // osVersion is the numeric SDK level as text.
            builder.addHeader("language", if (AccountConfig.instance.isLocaleLanguageToChinese) "cn" else "en")
                .addHeader("appId", AccountConfig.instance.app_id)
                .addHeader("clientId", AccountConfig.instance.clientId)
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())
            AccountDataMeter.getDeviceModel()?.let {
                try {
                    builder.addHeader("clientModel", it)
                } catch (e : Exception) {
                    e.printStackTrace()
                    buriedPoint.buriedPoint("addHeader-err", "dm:$it  err:${e.message}").commit()
                }
            }

            // The mac, androidID and aaid headers are sent only when agreementConfig.isGoogle is
            // false; a null value from AccountDataMeter skips its header without any record.
            if (!AccountConfig.instance.agreementConfig.isGoogle) {
                AccountDataMeter.getMacAddress()?.let {
                    try {
                        builder.addHeader("mac", it)
                    } catch (e : Exception) {
                        e.printStackTrace()
                        buriedPoint.buriedPoint("addHeader-err", "m:$it  err:${e.message}").commit()
                    }
                }

                AccountDataMeter.getAndroidID()?.let {
                    try {
                        // This event is committed before the header is added, so the android ID is
                        // recorded even when addHeader then fails.
                        buriedPoint.buriedPoint("addHeader", "aid:$it").commit()
                        builder.addHeader("androidID", it)
                    } catch (e : Exception) {
                        e.printStackTrace()
                        buriedPoint.buriedPoint("addHeader-err", "aid:$it  err:${e.message}").commit()
                    }
                }

                AccountDataMeter.getOaid()?.let {
                    try {
                        builder.addHeader("aaid", it)
                    } catch (e : Exception) {
                        e.printStackTrace()
                        buriedPoint.buriedPoint("addHeader-err", "aaid:$it  err:${e.message}").commit()
                    }
                }
            }
            try {
                // A null channel is sent as "unknown".
                builder.addHeader("channel", AccountConfig.instance.agreementConfig.channel?: "unknown")
            } catch (e : Exception) {
                e.printStackTrace()
                buriedPoint.buriedPoint("addHeader-err", "channel err:${e.message}").commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buriedPoint.buriedPoint("addHeader-err", "err:${e.message}").commit()
        }
    }
}
