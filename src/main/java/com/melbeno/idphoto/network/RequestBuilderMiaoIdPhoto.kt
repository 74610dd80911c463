/*
 * Builds a single Retrofit instance for the RequestConfigurationMiaoIdPhoto base URL and wraps
 * calls in a result flow. Its OkHttpClient stores cookies persistently in the given context's
 * shared preferences and uses 50-second connect, write and read timeouts. getApi creates services
 * from this instance. getResponseFlow emits Loading, then Success or Error, in the same way as
 * RequestBuilder.
 */
package com.melbeno.idphoto.network

import android.content.Context
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 网络配置
 */
class RequestBuilderMiaoIdPhoto(context: Context) {
    /**
     * 普通请求过程
     */
    private var retrofitBuilder: Retrofit = Retrofit.Builder()
        .baseUrl(RequestConfigurationMiaoIdPhoto.REQUEST_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient.Builder()
            .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context)))
            .connectTimeout(50, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS)
            .build())
        .build()

    /**
     * 普通接口范型
     */
    fun <T> getApi(ApiType: Class<T>): T {
        // Each call returns a new service proxy, and all proxies share this instance's client and
        // cookie jar.
        return retrofitBuilder.create(ApiType)
    }

    /**
     * 隔离查询结果，统一异常捕获，子线程请求
     */
    suspend fun <T> getResponseFlow(requestFun: () -> Response<T>): Flow<ApiResponse<T>> {
        return flow {
            // Emitted before requestFun runs, so collectors get Loading even when the request then
            // fails.
            emit(ApiResponse.Loading)
            val response = requestFun()
            emit(
                if (response.isSuccessful) {
                    val body = response.body()
                    // A 2xx response with no body, such as a 204, is reported as Error rather than
                    // Success(null).
                    if (body != null) {
                        ApiResponse.Success(body)
                    } else {
                        ApiResponse.Error(Exception("失败"), "服务器异常")
                    }
                } else {
                    ApiResponse.Error(Exception(response.code().toString()), "")
                }
            )
        }.catch {
            // flowOn applies to everything above it, so the request, the body handling and this
            // catch all run on the IO dispatcher.
            emit(ApiResponse.Error(it as Exception, "网络请求失败"))
        }.flowOn(Dispatchers.IO)
    }
}
