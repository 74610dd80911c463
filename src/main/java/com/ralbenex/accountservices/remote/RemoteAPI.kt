/*
 * Declares the Retrofit HTTP endpoints for a remote configuration server, and each call returns an
 * RxJava Observable. Three methods share the findConfigJson path and its query parameters, and
 * differ only in how the response is converted. Callers must supply appName, and for the config
 * calls also channel; the other parameters have defaults.
 */
package com.ralbenex.accountservices.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RemoteAPI {

    /**
     * Although this is a POST, its parameters go in the URL query string, not in a request body.
     */
    @POST("/subPageConfig/findJson")
    fun queryConfig(
        @Query("appName") appName: String,
        @Query("field") field: String = "huawei"
    ): Observable<RemoteBean>

    /**
     * Returns the unparsed body, so the subscriber has to read it and then close it.
     */
    @POST("/goodReputationGui/findJson")
    fun queryGoodReputation(
        @Query("appName") appName: String,
        @Query("os") os: String = "android"
    ): Observable<ResponseBody>

    @GET("/appConfig/json/findConfigJson")
    fun findAppConfigJson(
        @Query("appName") appName: String,
        @Query("os") os: String = "android",
        @Query("channel") channel: String,
        @Query("region") region: String = "domestic",
        @Query("code") code: String? = null,
    ): Observable<AppConfigBean>


    /**
     * 返回配置的原始JSON字符串，由调用方自行解析
     */
    @GET("/appConfig/json/findConfigJson")
    fun findCustomAppConfigJsonStr(
        @Query("appName") appName: String,
        @Query("os") os: String = "android",
        @Query("channel") channel: String,
        @Query("region") region: String = "domestic",
        @Query("code") code: String? = null,
    ): Observable<String>


    /**
     * 与上面的接口不同点: 返回类型为AppConfig，其data类型由调用方的泛型参数决定
     */
    @GET("/appConfig/json/findConfigJson")
    fun <T : AppConfigDataBean> findCustomAppConfigJson(
        @Query("appName") appName: String,
        @Query("os") os: String = "android",
        @Query("channel") channel: String,
        @Query("region") region: String = "domestic",
        @Query("code") code: String? = null,
    ): Observable<AppConfig<T>>

}
