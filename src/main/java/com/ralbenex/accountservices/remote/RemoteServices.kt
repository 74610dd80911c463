/*
 * Wraps each RemoteAPI call from ServerAPI in a suspend function that awaits the RxJava Observable
 * and returns its first item. Callers get either a parsed result or null, since errors and empty
 * completions both become null, while coroutine cancellation still propagates to them.
 */
package com.ralbenex.accountservices.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.awaitFirstOrNull
import okhttp3.ResponseBody

object RemoteServices {
    private const val TAG = "RemoteServices"


    // Any failure while awaiting the request yields null
    private suspend inline fun <T : Any> setSubscribe(observable: Observable<T>): T? {
        val ret = try {
            // Only the first emission is taken, and an Observable that completes without emitting
            // yields null.
            observable.awaitFirstOrNull();
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine still stops it, rather than being
            // turned into a null result.
            throw e
        } catch (e: Exception) {
            null
        }
        return ret
    }

    /**
     * 远端配置
     */
    suspend fun queryConfig(package_name: String, version_code: String): RemoteBean? =
            setSubscribe(ServerAPI.remoteAPI.queryConfig(package_name, version_code))

    suspend fun queryGoodReputation(uri: String): ResponseBody? = setSubscribe(ServerAPI.remoteAPI.queryGoodReputation(uri))


    suspend fun queryAppConfig(channel: String, version: String, packageName: String): AppConfigBean? =
            setSubscribe(ServerAPI.remoteAPI.findAppConfigJson(channel, channel = packageName, region = version))

    /**
     * T is chosen by the caller and passed straight to findCustomAppConfigJson, and the same
     * null-on-failure rule applies to the returned AppConfig.
     */
    suspend fun <T : AppConfigDataBean> queryCustomAppConfig(channel: String, version: String, packageName: String): AppConfig<T>? {
        val e = setSubscribe(ServerAPI.remoteAPI.findCustomAppConfigJson<T>(channel, channel = packageName, region = version))
        return e;
    }


    suspend fun queryCustomAppConfigJsonStr(channel: String, version: String, packageName: String): String? =
            setSubscribe(ServerAPI.remoteAPI.findCustomAppConfigJsonStr(channel, channel = packageName, region = version))
}
