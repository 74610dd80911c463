/*
 * Fetches the remote config, the good-reputation text and the app config through RemoteServices,
 * and caches each result in one MMKV store. When a request returns null, it falls back to the
 * cached copy. For the app config, that fallback happens only after enableAppConfigCache is set.
 * Results are kept in private fields and read through config, appConfig and getCustomAppConfig,
 * which stay null until the matching request has succeeded.
 */
package com.ralbenex.accountservices.remote

import com.ralbenex.accountservices.remote.bean.AppConfig
import com.ralbenex.accountservices.remote.bean.AppConfigBean
import com.ralbenex.accountservices.remote.bean.AppConfigDataBean
import com.ralbenex.accountservices.remote.bean.RemoteBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class RemoteConfigInitializer {
    companion object{
        const val ID = "bgas_remote_config"
    }

    /**
     * MMKV must already be initialized when an instance is constructed, because the store is
     * opened in this initializer.
     */
    val mmkv: MMKV = MMKV.mmkvWithID(ID)

    private var _remoteBean: RemoteBean? = null
    private var _appConfigBean: AppConfigBean? = null

    private var _customAppConfigBean: AppConfig<AppConfigDataBean>? = null

    var enableAppConfigCache: Boolean = false

    /**
     * Returns false only when the remote request fails and nothing is cached under "config".
     */
    public suspend fun requestData(model: String, channelName: String): Boolean {
        val state = requestRemote(model, channelName)
        if(!state) requestLocal()
        return _remoteBean != null
    }

    /**
     * A null response first clears _remoteBean; requestData then restores it from the cache.
     */
    private suspend fun requestRemote(model: String, channelName: String): Boolean {
        _remoteBean = RemoteServices.queryConfig(model, channelName)
        _remoteBean?.let {
            mmkv.encode("config",_remoteBean)
        }
        return _remoteBean != null
    }

    public suspend fun requestGood(channelName: String): String? {
        val ret = RemoteServices.queryGoodReputation(channelName)?.string()
        // keep the cached value when the request fails, so the local fallback still has it
        if (ret != null) mmkv.encode("good", ret)
        return ret ?: requestGoodLocal()
    }

    fun requestGoodLocal():String? {
        return mmkv.decodeString("good")
    }

    fun requestLocal() {
        _remoteBean = mmkv.decodeParcelable("config", RemoteBean::class.java)
    }

    val config: RemoteBean?
        get() = _remoteBean

    val appConfig: AppConfigBean?
        get() = _appConfigBean

    /**
     * The cast is unchecked, so T must match the class given to requestAppConfig; a mismatch shows
     * up only when a field is used.
     */
    fun <T : AppConfigDataBean>getCustomAppConfig(): AppConfig<T>? {
        return _customAppConfigBean as AppConfig<T>?
    }

    public fun enableAppConfigCache(){
        enableAppConfigCache = true
    }

    /**
     * With a null clazz, a failed request leaves appConfig null unless the cache is enabled.
     * Otherwise, a failed request with no cache returns and keeps the earlier values.
     */
    public suspend fun requestAppConfig(model: String, token: String, channel: String,clazz: Class<out AppConfigDataBean>?){
        if(clazz == null) {
            _appConfigBean = RemoteServices.queryAppConfig(model, token, channel)
            if (_appConfigBean == null){
                if (!enableAppConfigCache) return
                _appConfigBean = mmkv.decodeParcelable("app_config", AppConfigBean::class.java)
            }else{
                mmkv.encode("app_config", _appConfigBean)
            }
        }else{
            try {
                val tmp = RemoteServices.queryCustomAppConfigJsonStr(model, token, channel)
                // keep the cached json when the request fails, so the cache fallback below still has it
                tmp?.let { mmkv.encode("app_config_json", it) }

                val jsonStr = tmp ?: (if (!enableAppConfigCache) return else mmkv.decodeString("app_config_json",null) ?: return)

                // The JSON must have a top-level "data" object; a missing key throws, and the
                // exception is caught below.
                val dataStr = JSONObject(jsonStr).getJSONObject("data").toString()
                val dataBean = Gson().fromJson(dataStr, clazz)
                _customAppConfigBean = AppConfig<AppConfigDataBean>(dataBean)

                _appConfigBean = Gson().fromJson(jsonStr, AppConfigBean::class.java)
            }catch (e: Exception){
                // Errors are only printed; callers find out through null getters.
                e.printStackTrace()
            }
        }
    }
}
