/*
 * Builds two Retrofit instances on one shared OkHttpClient and wraps calls in a result flow. The
 * client keeps cookies in a persistent jar backed by the given context's shared preferences, so
 * both base URLs share one cookie store. Its connect, write and read timeouts are 1000 seconds
 * each. getApi picks an instance by an integer code. getResponseFlow runs a caller-supplied
 * blocking request on the IO dispatcher and reports Loading, then Success or Error.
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
class RequestBuilder(context: Context) {
    /**
     * 普通请求过程
     */
    private var retrofitBuilder: Retrofit

    /**
     * Bound to REQUEST_URL_MiaoIdPhoto; getApi returns services from it for every type value other
     * than 333.
     */
    private var retrofitBuilder1: Retrofit

    init {
        // 两个 Retrofit 共用同一个 OkHttpClient
        val client = OkHttpClient.Builder()
            .cookieJar(PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(context)))
            .connectTimeout(1000, TimeUnit.SECONDS)
            .writeTimeout(1000, TimeUnit.SECONDS)
            .readTimeout(1000, TimeUnit.SECONDS)
            .build()

        retrofitBuilder = Retrofit.Builder()
            .baseUrl(RequestConfigurationUsIdPhoto.REQUEST_URL_UsIdPhoto)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

        retrofitBuilder1 = Retrofit.Builder()
            .baseUrl(RequestConfigurationUsIdPhoto.REQUEST_URL_MiaoIdPhoto)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    /**
     * 普通接口范型
     */
    fun <T> getApi(ApiType: Class<T>, type: Int): T {
        // Only the exact value 333 selects the REQUEST_URL_UsIdPhoto instance; any other value,
        // for example 0 or 334, goes to retrofitBuilder1.
        if (type == 333){
            return retrofitBuilder.create(ApiType)
        } else{
            return retrofitBuilder1.create(ApiType)
        }
    }

    /**
     * 隔离查询结果，统一异常捕获，子线程请求
     */
    suspend fun <T> getResponseFlow(requestFun: () -> Response<T>): Flow<ApiResponse<T>> {
        return flow {
            emit(ApiResponse.Loading)
            // Called inside the flow body, so it runs on the IO dispatcher after Loading is
            // emitted, and anything it throws reaches the catch below.
            val response = requestFun()
            emit(
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        ApiResponse.Success(body)
                    } else {
                        ApiResponse.Error(Exception("失败"), "服务器异常")
                    }
                } else {
                    // A non-2xx status becomes the exception message, for example a 404 gives
                    // Exception("404") with an empty errMsg.
                    ApiResponse.Error(Exception(response.code().toString()), "")
                }
            )
        }.catch {
            // Collectors then see Loading followed by this single Error, with no Success emitted.
            emit(ApiResponse.Error(it as Exception, "网络请求失败"))
        }.flowOn(Dispatchers.IO)
    }
}
