/*
 * Configures one shared HTTP stack for the account services and hands out cached Retrofit service
 * proxies. A call goes through getRequestHeader, which packs the parameters into an encrypted
 * enData payload and adds the client headers. In debug builds it then goes through
 * httpLoggingInterceptor, and last through HeaderInterceptor, which saves any refreshed token from
 * the response. Responses are parsed with gson, where StringDataType turns envelopes into
 * StringDataModel. Set httpLoggingInterceptor and formatJson before the first service getter runs,
 * because each proxy keeps the client it was built with.
 */
package com.ralbenex.accountservices.netV2

import android.net.Uri
import android.os.Build
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.api.v2.FunApi
import com.ralbenex.accountservices.api.v2.InviteApi
import com.ralbenex.accountservices.api.v2.LoginApi
import com.ralbenex.accountservices.api.v2.OrderApi
import com.ralbenex.accountservices.api.v2.RegisterApi
import com.ralbenex.accountservices.api.v2.ScanQrCodeLoginApi
import com.ralbenex.accountservices.api.v2.SendCodeApi
import com.ralbenex.accountservices.api.v2.UserApi
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.StringDataModel
import com.ralbenex.accountservices.net.factory.DsGsonConverterFactory
import com.ralbenex.accountservices.net.utils.EncryptHelper
import com.ralbenex.accountservices.net.utils.UrlUtils
import com.ralbenex.analytics.AnalyticsHelp
import com.ralbenex.analytics.buriedpoint.BuriedPoint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.lang.reflect.Type
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object ServerV2API {

    /**
     * Called on every request by addHeader, so swapping the lambda changes the "language" header
     * of later requests; the default gives the device language code, such as "en".
     */
    var requestLocale: () -> String = {
        Locale.getDefault().language
    }

    /**
     * Read only when the retrofit getter builds a client, and added only when AccountConfig
     * reports debug.
     */
    var httpLoggingInterceptor: Interceptor? = null

    /**
     * Read each time the formatJson wrapper runs, so it can change at any time, but it is reached
     * only after formatJson has been assigned.
     */
    var observerOkHttpLog: ((String) -> Unit)? = null

    /**
     * Keyed by host alone and shared by every client the retrofit getter builds, so all service
     * proxies see the same cookies.
     */
    private val cookieStore = ConcurrentHashMap<String, List<Cookie>>()

    /**
     * The lenient parser accepts loosely formed JSON; it is passed to DsGsonConverterFactory when
     * Retrofit is built.
     */
    val gson: Gson =
        GsonBuilder().setLenient().registerTypeAdapter(StringDataModel::class.java, StringDataType()).create()

    // The stored callback always forwards to observerOkHttpLog before the given one
    var formatJson: ((Any?) -> Unit)? = null
        set(value) {
            // Assigning null still installs this non-null wrapper, so observerOkHttpLog keeps
            // getting values.
            field = {
                observerOkHttpLog?.invoke(it.toString())
                value?.invoke(it)
            }
        }

    /**
     * Filled on first read by the synchronized getters below and never reset here.
     */
    private var _sendCodeAPI: SendCodeApi? = null
    private var _registerAPI: RegisterApi? = null
    private var _loginAPI: LoginApi? = null
    private var _scanQrCodeAPI: ScanQrCodeLoginApi? = null
    private var _userAPI: UserApi? = null
    private var _orderAPI: OrderApi? = null
    private var _funAPI: FunApi? = null
    private var _inviteAPI: InviteApi? = null

    /**
     * Created on first use, which normally is the first header failure reported by addHeader.
     */
    val buriedPoint: BuriedPoint by lazy {
        AnalyticsHelp.beginBuriedPoint("account_services", null)
    }

    // Encrypts the request parameters into a single "enData" value before sending
    private fun getRequestHeader() = Interceptor {
        val request = it.request()
        val newRequest: Request?
        if (request.method == "POST") {
            newRequest = if (request.body != null && request.body is FormBody) {
                if ((request.body as FormBody).size > 0) {
                    val builder = FormBody.Builder()
                    val formBuilder = request.body as FormBody
                    // Stays empty if encryption returns null or throws, so the form fields are
                    // then not sent at all.
                    var body: RequestBody = "".toRequestBody(null)
                    val jsonObject = JsonObject()
                    for (i in 0 until formBuilder.size) {
                        // Names and values go in still percent-encoded, as stored in the form
                        // body.
                        jsonObject.addProperty(formBuilder.encodedName(i), formBuilder.encodedValue(i))
                    }
                    // Added after the form fields, so a form field named "timestamp" is replaced
                    // by the current milliseconds.
                    jsonObject.addProperty("timestamp", System.currentTimeMillis())
                    try {
                        val enData = EncryptHelper.desEncrypt(jsonObject.toString())
                        if (null != enData) {
                            // The media type is null here; the JSON content type comes from the
                            // header set in addHeader.
                            body = """{"enData":"$enData"}""".toRequestBody(null)
                        }
                        // Logs the plaintext JSON, not the encrypted body, and does so whether or
                        // not enData was produced.
                        formatJson?.invoke("\n")
                        formatJson?.invoke(jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Built from the original request, so the URL and existing headers carry over.
                    request.newBuilder().post(body).let {
                        addHeader(it)
                        it.build()
                    }
                } else {
                    request.newBuilder().let {
                        addHeader(it)
                        it.method("POST", request.body).build()
                    }
                }
            } else {
                request.newBuilder().let {
                    addHeader(it)
                    it.method("POST", request.body).build()
                }
            }
        } else {
            // Every non-POST method ends in the GET branch and is rebuilt with get() below.
            var urlStr = "${request.url}"
            val mapData = UrlUtils.urlSplit(urlStr)
            if (mapData.isNotEmpty()) {
                val jsonObject = JsonObject()
                mapData.entries.forEach {
                    val key = it.key
                    val valueObject: Any = it.value
                    // Parsed parameter values may be Strings, JsonArrays or other objects; the
                    // other objects are stored as their toString() text.
                    if (valueObject is String) {
                        jsonObject.addProperty(key, valueObject)
                    } else if (valueObject is JsonArray) {
                        jsonObject.add(key, valueObject)
                    } else {
                        jsonObject.addProperty(key, valueObject.toString())
                    }
                }
                jsonObject.addProperty("timestamp", System.currentTimeMillis())
                try {
                    val enData = EncryptHelper.desEncrypt(jsonObject.toString())
                    urlStr = String.format("%s?enData=%s", urlStr.split(Regex("\\?"))[0], Uri.encode(enData))
                    try {
                        formatJson?.invoke(jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // With no parsed parameters the URL is reused unchanged.
            newRequest = request.newBuilder().url(urlStr).get().let {
                addHeader(it)
                it.build()
            }
        }
        // Every branch above assigns newRequest, so the assertion holds.
        it.proceed(newRequest!!)
    }

    /**
     * Each group of headers has its own try. OkHttp's addHeader throws on characters outside
     * printable ASCII, so a bad device model or id is reported to buriedPoint and the other
     * headers are still added.
     */
    private fun addHeader(builder: Request.Builder) {
        try {
            // These headers share one try, so if any of them throws, everything after it, token
            // included, is skipped and only the outer catch runs.
            builder.addHeader("language", requestLocale())
                .addHeader("Content-Type", "application/json")
                .addHeader("appId", AccountConfig.instance.app_id)
                .addHeader("clientId", AccountConfig.instance.clientId)
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())
                .addHeader("system", "android")
            // Present only once a token is stored; HeaderInterceptor keeps it current.
            AccountDataMeter.getToken()?.let {
                builder.addHeader("token", it)
            }
            AccountDataMeter.getDeviceModel()?.let {
                try {
                    builder.addHeader("clientModel", it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buriedPoint.buriedPoint("addHeader-err", "dm:$it  err:${e.message}").commit()
                }
            }
            AccountDataMeter.getOaid()?.let {
                try {
                    builder.addHeader("aaid", it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    buriedPoint.buriedPoint("addHeader-err", "aaid:$it  err:${e.message}").commit()
                }
            }
            try {
                // isQQ takes priority over channel; a null channel is sent as "unknown".
                val channel =
                    if (AccountConfig.instance.agreementConfig.isQQ) "qq"
                    else (AccountConfig.instance.agreementConfig.channel ?: "unknown")
                builder.addHeader("channel", channel)
            } catch (e: Exception) {
                e.printStackTrace()
                buriedPoint.buriedPoint("addHeader-err", "channel err:${e.message}").commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            buriedPoint.buriedPoint("addHeader-err", "err:${e.message}").commit()
        }
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every read, with 60-second read, write and connect
     * timeouts, and it ignores any system proxy.
     */
    val retrofit: Retrofit?
        get() {
            val httpClient = OkHttpClient().newBuilder()
                .readTimeout(TimeUnit.SECONDS.toSeconds(60), TimeUnit.SECONDS)
                .writeTimeout(TimeUnit.SECONDS.toSeconds(60), TimeUnit.SECONDS)
                .connectTimeout(TimeUnit.SECONDS.toSeconds(60), TimeUnit.SECONDS)
                .cookieJar(object : CookieJar {
                    // Replaces the whole list for the host; cookies are not merged.
                    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                        cookieStore[url.host] = cookies
                    }

                    override fun loadForRequest(url: HttpUrl): List<Cookie> {
                        return cookieStore[url.host] ?: ArrayList<Cookie>()
                    }
                })
                .addInterceptor(getRequestHeader())
                .proxy(Proxy.NO_PROXY)
            // The logging interceptor sits after getRequestHeader, so it sees the encrypted
            // request.
            if (AccountConfig.instance.isDebug && httpLoggingInterceptor != null) {
                httpClient.addInterceptor(httpLoggingInterceptor!!)
            }
            // Added last, so it is the application interceptor closest to the network and sees the
            // response first.
            httpClient.addInterceptor(HeaderInterceptor())
            // Net.baseUrl is read at build time, and Retrofit rejects a base URL that does not end
            // in "/".
            val retrofitBuilder = Retrofit.Builder().baseUrl(Net.baseUrl).client(httpClient.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
            val retrofit: Retrofit = retrofitBuilder.addConverterFactory(DsGsonConverterFactory.create(gson)).build()
            return retrofit
        }

    /**
     * The synchronized getters make only one thread build each proxy; later reads return the
     * cached one.
     */
    @JvmStatic
    val sendCodeAPI: SendCodeApi
        @Synchronized get() {
            return _sendCodeAPI ?: (retrofit!!.create(SendCodeApi::class.java).also { _sendCodeAPI = it })
        }

    @JvmStatic
    val registerAPI: RegisterApi
        @Synchronized get() {
            return _registerAPI ?: (retrofit!!.create(RegisterApi::class.java).also { _registerAPI = it })
        }

    @JvmStatic
    val loginAPI: LoginApi
        @Synchronized get() {
            return _loginAPI ?: (retrofit!!.create(LoginApi::class.java).also { _loginAPI = it })
        }

    @JvmStatic
    val scanQrCodeLoginApi: ScanQrCodeLoginApi
        @Synchronized get() {
            return _scanQrCodeAPI
                ?: (retrofit!!.create(ScanQrCodeLoginApi::class.java).also { _scanQrCodeAPI = it })
        }

    @JvmStatic
    val userAPI: UserApi
        @Synchronized get() {
            return _userAPI ?: (retrofit!!.create(UserApi::class.java).also { _userAPI = it })
        }

    @JvmStatic
    val orderAPI: OrderApi
        @Synchronized get() {
            return _orderAPI ?: (retrofit!!.create(OrderApi::class.java).also { _orderAPI = it })
        }

    @JvmStatic
    val funAPI: FunApi
        @Synchronized get() {
            return _funAPI ?: (retrofit!!.create(FunApi::class.java).also { _funAPI = it })
        }

    @JvmStatic
    val inviteAPI: InviteApi
        @Synchronized get() {
            return _inviteAPI ?: (retrofit!!.create(InviteApi::class.java).also { _inviteAPI = it })
        }

    // Stores the refreshed token the server sends back in the response headers
    class HeaderInterceptor : Interceptor {
        /**
         * Runs after the response arrives. OkHttp header lookup ignores case, so "RefreshToken"
         * also matches.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            val token = response.header("refreshtoken")
            token?.let {
                AccountDataMeter.setToken(it)
            }
            return response
        }

    }


    /**
     * Expects "code" and "msg" fields, and throws if either is missing. "data" is kept only when
     * it is a JSON object: {"code":0,"msg":"ok","data":{"a":1}} gives dataStr {"a":1}. A null,
     * array or primitive "data" makes the cast throw, which is caught and leaves dataStr null.
     */
    class StringDataType : JsonDeserializer<StringDataModel> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StringDataModel {
            if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                val code: Int = jsonObject.get("code").asInt
                val message: String = jsonObject.get("msg").asString
                var data: String? = null
                try {
                    data = if (jsonObject.has("data"))
                        jsonObject.getAsJsonObject("data").toString()
                    else
                        null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val stringDataModel = StringDataModel(0)
                stringDataModel.let {
                    it.code = code
                    it.msg = message
                    it.dataStr = data
                }
                return stringDataModel
            }
            // JSON that is not an object gives a model with none of the three fields set.
            return StringDataModel(0)
        }
    }
}
