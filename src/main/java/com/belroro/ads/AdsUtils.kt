/*
 * Acts as the single process-wide front for showing ads. It keeps the remote ad config, a registry
 * of BaseAds implementations keyed by their adsType, and the implementation currently selected
 * from that config. Callers register implementations with init, which also raises a launch counter
 * kept in MMKV once per process. They then feed the fetched config to loadRemoteConfig, which
 * picks the current implementation by the config's adsType. Every show or request method first
 * passes through isAdOpen, which checks the global and per-type switches and the launch-count
 * start and interval rules. It then delegates either to the current implementation or to the one
 * registered under a given type, and turns a missing implementation or a thrown exception into a
 * failure callback and a false or null result. BaseAds adds a one-time SDK init state that callers
 * can observe on the main thread or await with a timeout.
 */
package com.belroro.ads

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.annotation.CheckResult
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belroro.ads.bean.PullAdsRemoteConfigUtil
import com.belroro.ads.bean.PullAdsTypeConfig
import com.belroro.ads.callback.PrivacyController
import com.belroro.ads.utils.AdLogUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

object AdsUtils {
    const val TAG = "AdsUtils"
    /**
     * Key in the default MMKV instance, not the "ads" instance used for counters, holding the last
     * raw remote config string exactly as it was received.
     */
    private const val CACHE_KEY = "RemoteConfigCache"
    internal var agreePrivacy = false // 是否已经同意协议
    private var currentInitializedNum = 0 // 当前初始化次数
    private var lastShowOsOpenNum = 0 // 最后一次开屏广告显示时的次数
    private var lastShowBannerOpenNum = 0 // 最后一次banner广告显示时的次数
    private var lastShowInterstitialOpenNum = 0 // 最后一次插屏广告显示时的次数
    private var lastShowRewardOpenNum = 0 // 最后一次激励广告显示时的次数
    private var lastShowInfoFlowOpenNum = 0 // 最后一次信息流广告显示时的次数
    private var lastShowAllScreenOpenNum = 0 // 最后一次全屏广告显示时的次数
    private var lastShowContentOpenNum = 0 // 最后一次内容广告显示时的次数
    /**
     * Guards setInitializedNum so the persisted launch count rises once per process, even when
     * init is called once for each of several implementations.
     */
    private var isInitialized = false
    /**
     * Makes the cache a one-shot fallback: it is cleared only on a read made while caching is
     * enabled, so a read while disabled does not use up the cached attempt.
     */
    private var isFirstGet = true
    fun submitAgreePrivacy(agreePrivacy: Boolean) {
        AdsUtils.agreePrivacy = agreePrivacy
    }

    /**
     * Off by default; it gates both reading and writing the cached config, so
     * enabledRemoteConfigCache has to run before the first read of adsRemoteConfig for the cache
     * to be used.
     */
    private var isEnabledRemoteConfigCache: Boolean = false

    //  启用远程配置缓存
    fun enabledRemoteConfigCache() {
        isEnabledRemoteConfigCache = true
    }

    //  禁用远程配置缓存
    fun disabledRemoteConfigCache() {
        isEnabledRemoteConfigCache = false
    }

    /**
     * Returns the cached config at most once per process. Later calls return null even if the
     * first attempt found nothing, so once the in-memory config is null again it stays null until
     * loadRemoteConfig runs.
     */
    private fun getCacheRemoteConfigCache(): PullAdsTypeConfig? {
        if (!isEnabledRemoteConfigCache)return null
        if (!isFirstGet)return null
        isFirstGet = false
        val cacheBoolean = MMKV.defaultMMKV().getString(CACHE_KEY, null)
        loge("运程配置cache启用，正在使用缓存：$cacheBoolean")
        if (cacheBoolean == null)return null
        return PullAdsRemoteConfigUtil.PullRemoteJson(cacheBoolean)
    }

    /**
     * Stores the raw string before it is parsed, so the next cold start re-parses whatever was
     * last received, including a string that fails to parse.
     */
    private fun putCacheRemoteConfigCache(remoteConfig: String?) {
        if (!isEnabledRemoteConfigCache) return
        if (remoteConfig == null) return
        loge("运程配置cache启用，正在保存缓存：$remoteConfig")
        MMKV.defaultMMKV().putString(CACHE_KEY, remoteConfig)
    }

    /***
     * 输出组件日志
     */
    @JvmStatic
    var isShowLog = false
        set(value) {
            AdLogUtils.config.logSwitch = value
            field = value
        }

    /***
     * 工具类log日志是否输出方法堆栈
     */
    var isLogShowStack = false

    /**
     * Logs nothing unless isShowLog is true. In stack mode all messages go through AdLogUtils in
     * one call; otherwise each message becomes its own Log.e line, prefixed with the current
     * implementation's adsType.
     */
    @JvmStatic
    fun loge(vararg msgs: String?) {
        if (isShowLog) {
            if (isLogShowStack) {
                // The offset is raised for this one call and then reset to 0, so other AdLogUtils
                // users keep the default stack depth.
                AdLogUtils.config.stackOffset = 1
                AdLogUtils.eTag(TAG, "===========广告商类型${adsShowUtil?.adsType}========>> ", *msgs.map { "$it" }.toTypedArray())
                AdLogUtils.config.stackOffset = 0
            } else {
                for (msg in msgs) {
                    Log.e(TAG, "===========广告商类型${adsShowUtil?.adsType}========>> $msg")
                }
            }

        }
    }

    /**
     * Source of truth for every gate. A null value makes isAdOpen return false for every type, so
     * all show calls fail until a config is loaded or restored from cache.
     */
    var adsRemoteConfig: PullAdsTypeConfig? = null
        get() {
            // On a null field the getter tries the cache once; a successful cache parse is kept in
            // the field, so later reads skip MMKV.
            if (field == null) field = getCacheRemoteConfigCache()
            return field
        }
    internal var privacyController: PrivacyController? = null
    /**
     * Set by either setChannel overload; the first one only does its lookup while this is still
     * null.
     */
    var currentChannel: String? = null
    /**
     * Replaced only when init receives a non-null delegate, so later init calls without one keep
     * the earlier delegate.
     */
    var adBannerDelegate: AdBannerView.AdBannerViewDelegate? = null
    /**
     * Implementation used by every show method that takes no type argument. When it is null those
     * methods report the not-configured failure instead of throwing.
     */
    @JvmStatic
    var adsShowUtil: BaseAds? = null
    /**
     * Follows the config's adsType in updateAdsShowUtil and the caller's choice in setAdsShowUtil.
     * init compares against it to decide whether a newly registered implementation becomes
     * current.
     */
    var currentAdsType: String = BaseAds.ADSType.NONE
    /**
     * One implementation per adsType; registering the same type again replaces the earlier entry.
     * The typed show overloads look up this map directly and ignore adsShowUtil.
     */
    var adsShowUtilMap: ConcurrentHashMap<String, BaseAds> = ConcurrentHashMap()

    @JvmStatic
    fun setPrivacyController(privacyController: PrivacyController) {
        AdsUtils.privacyController = privacyController
    }

    @JvmStatic
    fun getPrivacyController(): PrivacyController? {
        return privacyController
    }

    /**
     * 保存远程联网返回的字符串并解析为配置
     */
    fun loadRemoteConfig(remoteConfig: String) {
        // The cache is written first, then the string is parsed into the live config, and only
        // then is the current implementation reselected, because updateAdsShowUtil reads the
        // freshly assigned config.
        putCacheRemoteConfigCache(remoteConfig)
        adsRemoteConfig = PullAdsRemoteConfigUtil.PullRemoteJson(remoteConfig)
        loge("loadRemoteConfig:bean返回值+1==> $adsRemoteConfig")
        updateAdsShowUtil()
    }

    /**
     * 是否拉取远程配置成功
     */
    @JvmStatic
    fun isPullRemoteConfigSuccess(): Boolean {
        // Reading adsRemoteConfig can trigger the one-time cache load, so true may mean a cached
        // config from an earlier run rather than a fetch made in this process.
        return adsRemoteConfig != null
    }

    @JvmStatic
    fun pullRemoteConfig(
        context: Context,
        privacyName: String,
        onSuccess: (() -> Unit)? = null,
        finishCallback: (() -> Unit)?
    ) {
        // Delegates with a null version; onSuccess and finishCallback fill the success and failed
        // slots of the full overload.
        pullRemoteConfig(context, privacyName, null, onSuccess, finishCallback)
    }

    @JvmStatic
    fun pullRemoteConfig(
        context: Context,
        privacyName: String,
        version: String?,
        success: (() -> Unit)? = null,
        failed: (() -> Unit)?
    ) {
        // The channel is fixed before the fetch starts, so the fetch and any later
        // updateAdsShowUtil see it.
        if (currentChannel == null) {
            setChannel(context)
        }
        loge("当前渠道: $currentChannel  " + "开始拉取远程配置")
        // Returns at once; the fetch and its callbacks run in a GlobalScope coroutine on the IO
        // dispatcher, which is not tied to any lifecycle, so the passed context is held until the
        // fetch ends.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                fetchRemoteConfig(privacyName, version, success, failed, context)
            }
        }

    }
    /**
     * These strings are both the adType values that isAdOpen accepts and part of the MMKV keys
     * "last_<key>openNum", so renaming one also orphans its stored last-show count.
     */
    val KEY_SHOW_OS = "showOs"
    val KEY_SHOW_BANNER = "showBanner"
    val KEY_SHOW_INTERSTITIAL =  "showInterstitial"
    val KEY_SHOW_REWATD =  "showReward"
    val KEY_SHOW_INFOFLOW = "showInfoFlow"
    val KEY_SHOW_ALLSCREEN = "showAllScreen"
    val KEY_SHOW_CONTENT = "showContent"
    val KEY_SHOW_FLOAT = "showFloat"
    /**
     * Decides whether one ad type may show at this launch. Both the config's global showAds and
     * the type's own switch must be true. A start number of 0 or less then always allows the ad,
     * and a positive start number applies the launch-count rules below. An unknown adType leaves
     * its local switch false and so always returns false, as does a null config.
     */
    fun isAdOpen(adType: String):Boolean {
        adsRemoteConfig?.let {
            var lastShowTypeAdOpenNum = 0
            var adOpenStartNum = 0
            var adOpenIntervalNum = 0
            var showAds = false
            // Built the same way as the keys setInitializedNum reads, for example
            // "last_showOsopenNum" for KEY_SHOW_OS, so a value written here becomes the baseline
            // on the next process start.
            val lastOpenNumKey ="last_${adType}openNum"
            when(adType){
                KEY_SHOW_OS ->{
                    lastShowTypeAdOpenNum =lastShowOsOpenNum
                    adOpenStartNum = it.osOpenStartNum
                    adOpenIntervalNum = it.osOpenIntervalNum
                    showAds = it.showOs
                }
                KEY_SHOW_BANNER ->{
                    lastShowTypeAdOpenNum =lastShowBannerOpenNum
                    adOpenStartNum = it.bannerOpenStartNum
                    adOpenIntervalNum = it.bannerOpenIntervalNum
                    showAds = it.showBanner
                }
                KEY_SHOW_INTERSTITIAL ->{
                    lastShowTypeAdOpenNum = lastShowInterstitialOpenNum
                    adOpenStartNum = it.interstitialOpenStartNum
                    adOpenIntervalNum = it.interstitialOpenIntervalNum
                    showAds = it.showInterstitial
                }
                KEY_SHOW_REWATD ->{
                    lastShowTypeAdOpenNum = lastShowRewardOpenNum
                    adOpenStartNum = it.rewardOpenStartNum
                    adOpenIntervalNum = it.rewardOpenIntervalNum
                    showAds = it.showReward
                }
                KEY_SHOW_INFOFLOW ->{
                    lastShowTypeAdOpenNum = lastShowInfoFlowOpenNum
                    adOpenStartNum = it.infoFlowOpenStartNum
                    adOpenIntervalNum = it.infoFlowOpenIntervalNum
                    showAds = it.showInfoFlow
                }
                KEY_SHOW_ALLSCREEN ->{
                    lastShowTypeAdOpenNum = lastShowAllScreenOpenNum
                    adOpenStartNum = it.allScreenOpenStartNum
                    adOpenIntervalNum = it.allScreenOpenIntervalNum
                    showAds = it.showAllScreen
                }
                KEY_SHOW_CONTENT ->{
                    lastShowTypeAdOpenNum = lastShowContentOpenNum
                    adOpenStartNum = it.contentOpenStartNum
                    adOpenIntervalNum = it.contentOpenIntervalNum
                    showAds = it.showContent
                }
                KEY_SHOW_FLOAT ->{
                    // Float ads have no start or interval numbers, so only the two switches
                    // decide, and nothing is persisted for them.
                    lastShowTypeAdOpenNum = 0
                    adOpenStartNum = 0
                    adOpenIntervalNum = 0
                    showAds = it.showFloat
                }
            }
            loge("is show ads: ${it.showAds}  + $adType  $showAds")
            if (it.showAds && showAds) {
                // With start 3, launches 1 and 2 return false, launch 3 shows and records 3, and
                // later launches go to the interval check.
                if (adOpenStartNum > 0) {
                    loge("isAdOpen: "+adType+"  当前初始化次数为 $currentInitializedNum  配置的启动次数$adOpenStartNum")
                    // Only the exact start launch takes this branch; its count is written to MMKV,
                    // but the in-memory last-show value is refreshed only by setInitializedNum at
                    // the next process start.
                    if (currentInitializedNum == adOpenStartNum) {
                        loge("isAdOpen: "+adType+"  当前初始化次数为 $currentInitializedNum  与配置的启动次数$adOpenStartNum 相同  显示")
                        mmkv.encode(lastOpenNumKey, currentInitializedNum)
                        return true
                    } else if (currentInitializedNum > adOpenStartNum) {
                        if (adOpenIntervalNum > 0) {
                            // The interval counts launches skipped between shows. With start 3,
                            // interval 2 and a last show at 3, launch 4 gives 0 and launch 5 gives
                            // 1, so both are refused, while launch 6 gives 2 and shows. Every call
                            // in one process compares against the same stored baseline.
                            if (currentInitializedNum - lastShowTypeAdOpenNum - 1 >= adOpenIntervalNum) {
                                mmkv.encode(lastOpenNumKey, currentInitializedNum)
                                loge("isAdOpen: "+adType+"  当前初始化次数为 $currentInitializedNum 上次显示时的次数为"+lastShowTypeAdOpenNum+"  >= 配置的间隔显示次数$adOpenIntervalNum  显示")
                                return true
                            } else {
                                loge("isAdOpen: "+adType+"  当前初始化次数为 $currentInitializedNum 上次显示时的次数为"+lastShowTypeAdOpenNum+" <配置的间隔显示次数"+adOpenIntervalNum+"  不显示")
                                return false
                            }
                        } else {
                            // An interval of 0 or less after the start launch allows the ad on
                            // every launch and still records the launch count.
                            loge("isAdOpen: "+adType+"  当前间隔为 $adOpenIntervalNum  直接展示")
                            mmkv.encode(lastOpenNumKey, currentInitializedNum)
                            return true
                        }
                    } else {
                        return false
                    }
                } else {
                    return true
                }
            } else {
                loge("showAds为false或者adstype为false")
                return false
            }
        }
        return false
    }

    /**
     * Reads a value from the application's manifest meta-data and converts it with toString, so an
     * integer entry 4 comes back as "4".
     */
    fun getMetaDataInApp(context: Context, key: String): String? {
        val packageManager: PackageManager = context.packageManager
        val packageName = context.packageName

        try {
            val appInfo = packageManager.getApplicationInfo(
                packageName, PackageManager.GET_META_DATA
            )
            // If the package has no meta-data bundle the call fails inside the try and the method
            // still returns null, the same as when the key is missing.
            return appInfo.metaData.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Resolves the channel once from manifest meta-data. When a channel is already known it only
     * reselects the implementation, and only if a config is present.
     */
    @JvmStatic
    fun setChannel(context: Context) {
        if (currentChannel != null) {
            if (adsRemoteConfig != null) {
                updateAdsShowUtil()
            }
            return
        }

        // The application context is used for the package and meta-data lookup.
        val context = context.applicationContext
        // A missing meta-data value is replaced by a fixed fallback literal, which the mapping
        // below treats the same as code "2".
        val metaChannel = getMetaDataInApp(context, "UMENG_CHANNEL")?: "umeng".also {
            loge("从META_DATA中获取UMENG_CHANNEL失败")
        }

        loge("当前渠道为 $currentChannel")

        // Numeric codes map to channel names. Any other value falls to currentChannel, which is
        // still null on this path, so the check below keeps the raw value; for example "7" stays
        // "7".
        var channel = when (metaChannel) {
            "1" -> "360"
            "2", "umeng" -> "qq"
            "3" -> "pp"
            "4" -> "xiaomi"
            "5" -> "flyme"
            "6" -> "oppo"
            "8" -> "huawei"
            "9" -> "baidu"
            "10" -> "91"
            "11" -> "android"
            "12" -> "Google"
            "13" -> "vivo"
            "14" -> "samsung"
            "15" -> "coolapk"
            "16" -> "honor"
            else -> currentChannel
        }

        if (channel == null) {
            channel = metaChannel
        }
        // Once the channel is stored, the current implementation is reselected if a config already
        // exists, because updateAdsShowUtil runs after every channel change.
        this.currentChannel = channel
        if (adsRemoteConfig != null) {
            updateAdsShowUtil()
        }

    }

    /**
     * Unlike the context overload, this always overwrites currentChannel. It maps a numeric code
     * already held in currentChannel to a name and otherwise takes the given key. With
     * currentChannel "3" the key is ignored; with currentChannel "7" or an existing name the key
     * becomes the channel.
     */
    @JvmStatic
    fun setChannel(key: String) {
        val channel = when (currentChannel) {
            "12"-> "google"
            "14" -> "samsung"
            "6" -> "oppo"
            "4" -> "xiaomi"
            "13" -> "vivo"
            "8" -> "huawei"
            "16" -> "honor"
            "5" -> "flyme"
            "2" -> "qq"
            "3", "10", "11", "1", "9" -> "umeng"
            "15" -> "coolapk"
            else -> key
        }
        currentChannel = channel
        if (adsRemoteConfig != null) {
            updateAdsShowUtil()
        }
        loge("setChannel(key :String)  当前渠道为 $channel")
    }

    /**
     * Raises the persisted launch count by one, for example from 4 to 5, then caches the new count
     * and every type's last-show launch in memory for isAdOpen. It is meant to run only once per
     * process, which isInitialized enforces.
     */
    private fun setInitializedNum() {
        // Both the read and the write use the "ads" MMKV instance under the key "InitializedNum";
        // a fresh install reads 0, so the first launch counts as 1.
        mmkv.encode("InitializedNum", getInitializedNum() + 1)
        currentInitializedNum = getInitializedNum()
        lastShowOsOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_OS+"openNum" , 0)
        lastShowBannerOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_BANNER+"openNum" , 0)
        lastShowInterstitialOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_INTERSTITIAL+"openNum" , 0)
        lastShowRewardOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_REWATD+"openNum" , 0)
        lastShowInfoFlowOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_INFOFLOW+"openNum" , 0)
        lastShowAllScreenOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_ALLSCREEN+"openNum" , 0)
        lastShowContentOpenNum = mmkv.decodeInt("last_"+ KEY_SHOW_CONTENT+"openNum" , 0)
    }
    private fun getInitializedNum(): Int {
        return mmkv.decodeInt("InitializedNum", 0)
    }
    /**
     * Created on first access, so MMKV must already be initialized by the app before any counter,
     * gate or close-count method runs.
     */
    val mmkv by lazy {
        MMKV.mmkvWithID("ads")
    }

    /**
     * 获取Context中的Application
     *
     * @return Application or null
     */
    val Context.applicationOrNull: Application?
        get() {
            // Returns the context itself when it is an Application, otherwise its
            // applicationContext if that is one, else null. As a member extension it can only be
            // called inside AdsUtils or with AdsUtils in scope.
            return when (this) {
                is Application -> return this
                else -> applicationContext as? Application
            }
        }

    /**
     *
     * 初始化方法：记录初始化次数并注册广告实现
     *
     * @param adBannerDelegate 广告委托类，为空时保留原有委托
     */
    @JvmStatic
    fun init(
        context: Context,
        adsConfig: ADSConfig,
        adsShowUtil: BaseAds,
        adBannerDelegate: AdBannerView.AdBannerViewDelegate? = null
    ) {
        // Only the first init in a process raises the launch counter, so registering several
        // implementations does not count several launches.
        if (!isInitialized) {
            setInitializedNum()
            isInitialized = true
        }
        // The first implementation registered in a process becomes current and sets
        // currentAdsType. A later one replaces it only when its adsType matches currentAdsType,
        // which re-registering the same type does.
        if (AdsUtils.adsShowUtil==null){
            AdsUtils.adsShowUtil = adsShowUtil
            currentAdsType = adsShowUtil.adsType
        }
        if (currentAdsType == adsShowUtil.adsType) {
            AdsUtils.adsShowUtil = adsShowUtil
        }
        // The channel is resolved here so that a config that is already present can be applied
        // with the channel known.
        setChannel(context)
        // The config is stored on the implementation and the implementation is put in the map
        // whether or not the SDK is initialized now, so typed show calls can find it.
        adsShowUtil.adsConfig = adsConfig
        adsShowUtilMap[adsShowUtil.adsType] = adsShowUtil
        adBannerDelegate?.let {
            AdsUtils.adBannerDelegate = it

        }
        loge("init adsRemoteConfig: $adsRemoteConfig")
        // Only when a config is already loaded does this reselect the current implementation,
        // which may replace the choice made above, and start the SDK if the global showAds switch
        // is on. Before a config exists, init registers the implementation but does not call
        // initSdk.
        adsRemoteConfig?.let { the ->
            updateAdsShowUtil()
            loge("init showAds: ${the.showAds}")
            if (the.showAds) {
                adsShowUtil.initSdk(context, adsConfig)
            }
        }

    }
    /**
     * Manual override of the config's choice. NONE clears the current implementation; an
     * unregistered type changes currentAdsType but leaves adsShowUtil as it was.
     */
    @JvmStatic
    fun setAdsShowUtil(adsType: String) {
        currentAdsType = adsType
        if (currentAdsType == BaseAds.ADSType.NONE){
            adsShowUtil = null
            return
        }
        adsShowUtilMap[adsType]?.let { ads ->
            adsShowUtil = ads
        }
    }
    fun getAdsShowUtil(adsType: String): BaseAds? {
        return adsShowUtilMap[adsType]
    }

    /**
     * Makes the config's adsType authoritative: NONE or a type that was never registered leaves
     * adsShowUtil null, so every untyped show call then fails with the not-configured message. It
     * does nothing while the config is null.
     */
    fun updateAdsShowUtil() {
        adsRemoteConfig?.let {
            currentAdsType = it.adsType
            if (currentAdsType == BaseAds.ADSType.NONE){
                adsShowUtil = null
                return
            }
            if (adsShowUtilMap.containsKey(currentAdsType)) {
                adsShowUtil = adsShowUtilMap[currentAdsType]
            }else{
                adsShowUtil = null
            }
        }
    }

    /**
     * 悬浮广告显示
     *
     * @param activity     ComponentActivity对象
     * @param viewGroup    悬浮广告添加的容器
     * @return
     */
    @JvmStatic
    fun showFloatAd(
        activity: ComponentActivity,
        viewGroup: ViewGroup, listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        // Float gating only checks the two switches, because isAdOpen uses no launch numbers for
        // KEY_SHOW_FLOAT.
        if (!isAdOpen(KEY_SHOW_FLOAT)) {
            loge("showOSAd: 在线开关配置关闭")
            listener?.onAdFailed("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            // Inside run the implementation is the innermost receiver, so this call goes to its
            // own showFloatAd rather than back into AdsUtils. The return leaves the whole method,
            // so the elvis branch runs only when adsShowUtil is null.
            adsShowUtil?.run {
                return showFloatAd(activity, viewGroup, listener, *params)

            } ?: run {
                listener?.onAdFailed("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }
    @JvmStatic
    fun showFloatAd(
        activity: ComponentActivity,
        viewGroup: ViewGroup,
        codeId: String,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_FLOAT)) {

            loge("showOSAd: 在线开关配置关闭")
            listener?.onAdFailed("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            adsShowUtil?.run {
                return showFloatAd(activity, viewGroup, codeId, listener, *params)
            } ?: run {
                listener?.onAdFailed("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Same gate as the untyped overloads, but it delegates to the implementation registered under
     * type and ignores which one is current.
     */
    @JvmStatic
    fun showFloatAd(
        type: String,
        activity: ComponentActivity,
        viewGroup: ViewGroup,
        codeId: String,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_FLOAT)) {
            loge("showOSAd: 在线开关配置关闭")
            listener?.onAdFailed("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            // A type that was never registered through init gives null here and takes the
            // not-configured branch.
            adsShowUtilMap[type]?.run {
                return showFloatAd(activity, viewGroup, codeId, listener, *params)
            } ?: run {
                listener?.onAdFailed("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun showFloatAd(
        type: String,
        activity: ComponentActivity,
        viewGroup: ViewGroup, listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_FLOAT)) {
            loge("showOSAd: 在线开关配置关闭")
            listener?.onAdFailed("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            adsShowUtilMap[type]?.run {
                return showFloatAd(activity, viewGroup, listener, *params)
            } ?: run {
                listener?.onAdFailed("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }




    /**
     * 开屏显示
     *
     * @param activity     FragmentActivity对象
     * @param containerId splash view添加的容器
     * @return
     */
    @JvmStatic
    fun showOSAd(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        listener: SplashAdsListener, vararg params: Any?
    ): Boolean {
        // Splash ads use the full launch-count gate, so a refusal here can also mean "not this
        // launch" and not only a disabled switch; both cases reach the listener as
        // onAdFailedToLoad.
        if (!isAdOpen(KEY_SHOW_OS)) {
            loge("showOSAd: 在线开关配置关闭")
            listener.onAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            // The implementation's Boolean result is returned unchanged, and its own listener
            // callbacks reach the caller directly.
            adsShowUtil?.run {
                return showOSAd(activity, containerId, listener, *params)
            } ?: run {
                listener.onAdFailedToLoad("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }


    /**
     * 开屏显示
     *
     * @param activity     FragmentActivity对象
     * @param containerId splash view添加的容器
     * @param codeId       开屏id
     * @return
     */
    @JvmStatic
    fun showOSAd(
        activity: FragmentActivity,
        @IdRes containerId: Int,
        codeId: String,
        listener: SplashAdsListener, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_OS)) {
            loge("showOSAd: 在线开关配置关闭")
            listener.onAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            adsShowUtil?.run {
                return showOSAd(activity, containerId, codeId, listener, *params)
            } ?: run {
                listener.onAdFailedToLoad("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * @param type         广告类型： BaseAds.ADSType.TOPON_ADS,BaseAds.ADSType.GOOGLE_ADS
     * @param activity     FragmentActivity对象
     * @param containerId splash view添加的容器
     * @param codeId       开屏id
     * @return
     */
    @JvmStatic
    fun showOSAd(
        type: String,
        activity: FragmentActivity,
        @IdRes containerId: Int,
        codeId: String,
        listener: SplashAdsListener, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_OS)) {
            loge("showOSAd: 在线开关配置关闭")
            listener.onAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            // Typed lookup; the current implementation and currentAdsType are left untouched.
            adsShowUtilMap[type]?.run {
                return showOSAd(activity, containerId, codeId, listener, *params)
            } ?: run {
                listener.onAdFailedToLoad("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    @JvmStatic
    fun showOSAd(
        type: String,
        activity: FragmentActivity,
        @IdRes containerId: Int,
        listener: SplashAdsListener, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_OS)) {
            loge("showOSAd: 在线开关配置关闭")
            listener.onAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        loge("showOSAd: 在线开关配置打开")
        return try {
            adsShowUtilMap[type]?.run {
                return showOSAd(activity, containerId, listener, *params)
            } ?: run {
                listener.onAdFailedToLoad("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showOSAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }


    /**
     * @param activity        ComponentActivity(包括AppCompatActivity,FragmentActivity)对象
     * @param mExpressContainer 装载Banner所在的容器view
     */
    @JvmStatic
    fun showBanner(
        activity: ComponentActivity, mExpressContainer: FrameLayout,
        listener: BannerAdsListener? = null
    ) {
        // Banner calls return nothing, so callers learn of a refusal, a missing implementation or
        // an exception only through onAdLoadError.
        if (!isAdOpen(KEY_SHOW_BANNER)) {
            loge("showBanner: 在线开关配置关闭")
            listener?.onAdLoadError("----------在线开关配置关闭-----------")
            return
        }

        try {
            // The implementation's showBanner returns Unit, which is not null, so the elvis branch
            // runs only when adsShowUtil is null.
            adsShowUtil?.run {
                showBanner(activity, mExpressContainer, listener)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdLoadError("----------广告未配置,请检查adsShowUtil是否设置------------")
                return
            }
        } catch (e: Exception) {
            listener?.onAdLoadError("error : ${e.message ?: ""}")
            loge("showBanner  error: ${e.message ?: ""}")
            e.printStackTrace()
            return
        }
    }


    /**
     * @param type            广告类型： BaseAds.ADSType.TOPON_ADS,BaseAds.ADSType.GOOGLE_ADS
     * @param activity        ComponentActivity(包括AppCompatActivity,FragmentActivity)对象
     * @param mExpressContainer 装载Banner所在的容器view
     */
    @JvmStatic
    fun showBanner(
        type: String,
        activity: ComponentActivity, mExpressContainer: FrameLayout,
        listener: BannerAdsListener? = null
    ) {
        if (!isAdOpen(KEY_SHOW_BANNER)) {
            loge("showBanner: 在线开关配置关闭")
            listener?.onAdLoadError("----------在线开关配置关闭-----------")
            return
        }

        try {
            // Typed variant; the same Unit rule applies, so only a missing map entry reaches the
            // not-configured branch.
            adsShowUtilMap[type]?.run {
                showBanner(activity, mExpressContainer, listener)
            } ?: run {
                listener?.onAdLoadError("----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return
            }
        } catch (e: Exception) {
            listener?.onAdLoadError("error : ${e.message ?: ""}")
            loge("showBanner  error: ${e.message ?: ""}")
            e.printStackTrace()
            return
        }
    }

    /**
     * @param activity        ComponentActivity(包括AppCompatActivity,FragmentActivity)对象
     * @param mExpressContainer 装载Banner所在的容器view
     * @param config     ADSBannerConfigBean 传递代码位和插入到哪一个容器里面
     */
    @JvmStatic
    fun showBanner(
        activity: ComponentActivity, mExpressContainer: FrameLayout,
        config: ADSBannerConfigBean, listener: BannerAdsListener? = null
    ) {
        if (!isAdOpen(KEY_SHOW_BANNER)) {
            loge("showBanner: 在线开关配置关闭")
            listener?.onAdLoadError("----------在线开关配置关闭-----------")
            return
        }

        try {
            adsShowUtil?.run {
                showBanner(activity, mExpressContainer, config, listener)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdLoadError("----------广告未配置,请检查adsShowUtil是否设置-----------")
                return
            }
        } catch (e: Exception) {
            listener?.onAdLoadError("error : ${e.message ?: ""}")
            loge("showBanner  error: ${e.message ?: ""}")
            e.printStackTrace()
            return
        }
    }

    /**
     *
     * @param type            广告类型： BaseAds.ADSType.TOPON_ADS,BaseAds.ADSType.GOOGLE_ADS
     * @param activity        ComponentActivity(包括AppCompatActivity,FragmentActivity)对象
     * @param mExpressContainer 装载Banner所在的容器view
     * @param config     ADSBannerConfigBean 传递代码位和插入到哪一个容器里面
     */
    @JvmStatic
    fun showBanner(
        type: String,
        activity: ComponentActivity, mExpressContainer: FrameLayout,
        config: ADSBannerConfigBean, listener: BannerAdsListener? = null
    ) {
        if (!isAdOpen(KEY_SHOW_BANNER)) {
            loge("showBanner: 在线开关配置关闭")
            listener?.onAdLoadError("----------在线开关配置关闭-----------")
            return
        }

        try {
            adsShowUtilMap[type]?.run {
                showBanner(activity, mExpressContainer, config, listener)
            } ?: run {
                listener?.onAdLoadError("----------广告未配置,请检查adsShowUtil是否设置-----------")
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return
            }
        } catch (e: Exception) {
            listener?.onAdLoadError("error : ${e.message ?: ""}")
            loge("showBanner  error: ${e.message ?: ""}")
            e.printStackTrace()
            return
        }
    }

    /**
     * 显示激励广告
     */
    @JvmStatic
    fun showRewardedAds(
        activity: ComponentActivity,
        listener: RewardedAdsListener, vararg params: Any?
    ): Boolean {
        // The rewarded gate uses KEY_SHOW_REWATD; refusals, a missing implementation and
        // exceptions all reach the listener through onRewardAdFailedToLoad.
        if (!isAdOpen(KEY_SHOW_REWATD)) {
            loge("showRewardedAds: 在线开关配置关闭")
            listener.onRewardAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        return try {
            adsShowUtil?.run {
                return showRewardedAds(activity, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener.onRewardAdFailedToLoad("----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onRewardAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showRewardedAds  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示激励广告
     */
    @JvmStatic
    fun showRewardedAds(
        type: String,
        activity: ComponentActivity,
        listener: RewardedAdsListener, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_REWATD)) {
            loge("showRewardedAds: 在线开关配置关闭")
            listener.onRewardAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        return try {
            adsShowUtilMap[type]?.run {
                return showRewardedAds(activity, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener.onRewardAdFailedToLoad("----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onRewardAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showRewardedAds  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示激励广告
     */
    @JvmStatic
    fun showRewardedAds(
        activity: ComponentActivity,
        codeId: String,
        listener: RewardedAdsListener, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_REWATD)) {
            loge("showRewardedAds: 在线开关配置关闭")
            listener.onRewardAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        return try {
            adsShowUtil?.run {
                return showRewardedAds(activity, codeId, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener.onRewardAdFailedToLoad("----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onRewardAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showRewardedAds  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示激励广告
     */
    @JvmStatic
    fun showRewardedAds(
        type: String,
        activity: ComponentActivity, codeId: String,
        listener: RewardedAdsListener, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_REWATD)) {
            loge("showRewardedAds: 在线开关配置关闭")
            listener.onRewardAdFailedToLoad("----------在线开关配置关闭-----------")
            return false
        }
        return try {
            adsShowUtilMap[type]?.run {
                return showRewardedAds(activity, codeId, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener.onRewardAdFailedToLoad("----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            listener.onRewardAdFailedToLoad("error : ${e.message ?: ""}")
            loge("showRewardedAds  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示插屏广告，按关闭次数和出现概率限制
     *
     * @return
     */

    @JvmStatic
    fun showInteractionWithProbabilityNumLimit(
        cid: String,
        closeNumLimit: Int = 5,
        probability: Int = 100,
        activity: ComponentActivity,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_INTERSTITIAL)) {
            loge("showInterstitial: 在线开关配置关闭")
            listener?.onAdFailed("showInterstitial: 在线开关配置关闭")
            return false
        }
        // Working copies, so remote values for this cid replace the defaults only for this call.
        var closeLimit = closeNumLimit
        var loadProgramming = probability
        adsRemoteConfig?.let {
            val interAdsConfig = it.interstitialAdsConfigJsonStr
            // The remote value is a JSON object keyed by cid, for example
            // {"splash_exit":{"notLoadAfterSeveralTimesClose":3,"loadProgram":50}}. A blank or
            // null string, or an unknown cid, keeps the defaults.
            if (interAdsConfig != null) {
                if (interAdsConfig.isNotBlank()) {
                    loge("插屏广告配置点 $cid 存在 配置 次数：$interAdsConfig")
                    try {
                        val configJson = JSONObject(interAdsConfig)
                        if (configJson.has(cid)) {
                            val jsonObject = configJson.getJSONObject(cid)
                            // Each field is read on its own, so a missing or non-integer
                            // notLoadAfterSeveralTimesClose keeps the default limit while
                            // loadProgram can still apply.
                            try {
                                closeLimit =
                                    jsonObject.getInt("notLoadAfterSeveralTimesClose")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                loadProgramming = jsonObject.getInt("loadProgram")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                loge("插屏广告配置点 $cid 存在 配置 次数：$closeNumLimit  概率：$probability")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            loge("插屏广告配置点 $cid 不存在 将直接使用默认配置 次数：$closeNumLimit  概率：$probability")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    loge("插屏广告配置json为空 将直接使用默认配置 次数：$closeNumLimit  概率：$probability")
                }
            }
        }
        // The close count is stored per cid and is never reset in this code.
        val key = "${cid}_interstitial_ads_close_num"
        // decodeInt falls back to 0 for a cid that has never been closed.
        val closeNum = mmkv.decodeInt(key)
        // A limit of -1 turns the cap off. Otherwise, with a limit of 5, counts 0 to 4 pass and 5
        // or more refuse for good, and a limit of 0 refuses at once.
        if (closeLimit == -1 || closeNum < closeLimit) {
            loge("插屏广告关闭次数未达标将显示广告  当前$closeNum  配置：$closeLimit")

        } else {
            loge("插屏广告关闭次数已达标将不显示广告  当前$closeNum  配置：$closeLimit")
            listener?.onAdFailed("插屏广告关闭次数已达标将不显示广告  当前$closeNum  配置：$closeLimit")
            return false
        }

        // 0..99 的随机数，不小于配置概率时不显示
        val randomNum = Random.nextInt(100)
        // nextInt(100) yields 0..99 and the ad shows when the draw is below loadProgramming. So
        // 100 always passes, 30 passes for 30 of 100 draws, and 0 or a negative value never passes.
        if (randomNum >= loadProgramming) {
            loge("本次插屏广告出现概率不满足配置将不显示广告  当前$randomNum  配置：$loadProgramming")
            listener?.onAdFailed("本次插屏广告出现概率不满足配置将不显示广告  当前$randomNum  配置：$loadProgramming")
            return false
        } else {
            loge("本次插屏广告出现概率满足配置将显示广告 当前$randomNum  配置：$loadProgramming")
        }
        return try {
            adsShowUtil?.run {
                // The caller's listener is wrapped so that a close can be counted before it is
                // passed on; every other event is forwarded unchanged.
                return showInteraction(activity, object : InteractionListener {
                    override fun onAdShow() {
                        listener?.onAdShow()
                    }

                    override fun onAdFailed(vararg error: Any) {
                        listener?.onAdFailed(*error)
                    }

                    override fun onAdReady() {
                        listener?.onAdReady()
                    }

                    override fun onAdClick() {
                        listener?.onAdClick()
                    }

                    override fun onAdClose() {
                        // Writes the count read before the show plus one, so one call adds at most
                        // one close even if onAdClose fires more than once.
                        mmkv.encode(key, closeNum+1)
                        listener?.onAdClose()
                    }
                }, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdFailed("广告未配置,请检查adsShowUtil是否设置")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showInteraction  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示插屏广告
     *
     * @return
     */
    @JvmStatic
    fun showInteraction(
        activity: ComponentActivity,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        // The plain interstitial path has the type gate only, with no close limit and no random
        // draw.
        if (!isAdOpen(KEY_SHOW_INTERSTITIAL)) {
            loge("showInterstitial: 在线开关配置关闭")
            listener?.onAdFailed("showInterstitial: 在线开关配置关闭")
            return false
        }
        return try {
            adsShowUtil?.run {
                return showInteraction(activity, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdFailed("广告未配置,请检查adsShowUtil是否设置-")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showInteraction  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 请求插屏广告
     *
     * @return
     */
    @JvmStatic
    fun requestInteraction(context: Context, codeId: String?): InteractionAdLoadRequest? {
        // Returns null when the gate refuses, when no implementation is current, or when the
        // request throws, so null covers every failure case.
        if (!isAdOpen(KEY_SHOW_INTERSTITIAL)) {
            loge("showInterstitial: 在线开关配置关闭")
            return null
        }
        return try {
            // The return leaves the method with the implementation's request object. When
            // adsShowUtil is null the run is skipped and the try yields null.
            adsShowUtil?.run {
                return requestInteraction(context, codeId)
            }
        } catch (e: Exception) {

            loge("showInteraction  error: ${e.message ?: ""}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 显示插屏广告
     *
     * @return
     */
    @JvmStatic
    fun showInteraction(
        type: String,
        activity: ComponentActivity,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_INTERSTITIAL)) {
            loge("showInterstitial: 在线开关配置关闭")
            listener?.onAdFailed("showInterstitial: 在线开关配置关闭")
            return false
        }
        return try {
            adsShowUtilMap[type]?.run {
                return showInteraction(activity, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdFailed("广告未配置,请检查adsShowUtil是否设置")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showInteraction  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示插屏广告
     *
     * @param activity     ComponentActivity对象
     * @param codeId       插屏id
     * @return
     */
    @JvmStatic
    fun showInteraction(
        activity: ComponentActivity,
        codeId: String,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_INTERSTITIAL)) {
            loge("showInterstitial: 在线开关配置关闭")
            listener?.onAdFailed("showInterstitial: 在线开关配置关闭")
            return false
        }
        return try {
            adsShowUtil?.run {
                return showInteraction(activity, codeId, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdFailed("广告未配置,请检查adsShowUtil是否设置")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showInteraction  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示插屏广告
     *
     * @param type         广告类型： BaseAds.ADSType.TOPON_ADS,BaseAds.ADSType.GOOGLE_ADS
     * @param activity     ComponentActivity对象
     * @param codeId       插屏id
     * @return
     */
    @JvmStatic
    fun showInteraction(
        type: String,
        activity: ComponentActivity,
        codeId: String,
        listener: InteractionListener? = null, vararg params: Any?
    ): Boolean {
        if (!isAdOpen(KEY_SHOW_INTERSTITIAL)) {
            loge("showInterstitial: 在线开关配置关闭")
            listener?.onAdFailed("showInterstitial: 在线开关配置关闭")
            return false
        }
        return try {
            adsShowUtilMap[type]?.run {
                return showInteraction(activity, codeId, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdFailed("广告未配置,请检查adsShowUtil是否设置")
                return false
            }
        } catch (e: Exception) {
            listener?.onAdFailed("error : ${e.message ?: ""}")
            loge("showInteraction  error: ${e.message ?: ""}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * 显示内容广告
     *
     * @param activity ComponentActivity对象
     * @return
     */
    @JvmStatic
    fun showNativeNotificationAd(
        activity: ComponentActivity,
        listener: NativeNotificationAdListener
    ): Any? {
        // The result is untyped. It is false when the content gate refuses or no implementation
        // exists, null when an exception is thrown, and otherwise whatever the implementation
        // returns. The listener gets no failure callback on any of these paths.
        if (!isAdOpen(KEY_SHOW_CONTENT)) {
            loge("showNativeNotificationAd: ")
            return false
        }
        return try {
            adsShowUtil?.run {
                return showNativeNotificationAd(activity, listener)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            loge("showNativeNotificationAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 显示内容广告
     *
     * @param type     广告类型
     * @param activity ComponentActivity对象
     * @return
     */
    @JvmStatic
    fun showNativeNotificationAd(
        type: String,
        activity: ComponentActivity,
        listener: NativeNotificationAdListener
    ): Any? {
        // Typed variant of the content ad, with the same false-or-null result rules.
        if (!isAdOpen(KEY_SHOW_CONTENT)) {
            loge("KEY_SHOW_CONTENT: 内容广告等于空")
            return false
        }
        return try {
            adsShowUtilMap[type]?.run {
                return showNativeNotificationAd(activity, listener)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                return false
            }
        } catch (e: Exception) {
            loge("showNativeNotificationAd  error: ${e.message ?: ""}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 显示全屏广告
     *
     * @param activity ComponentActivity对象
     * @return
     */
    @JvmStatic
    fun showFullScreenAd(
        activity: ComponentActivity,
        listener: FullScreenListener, vararg params: Any?
    ): Any? {
        // Every failure path calls onLoadFail without arguments. The gate and a missing
        // implementation return false, an exception returns null, and success returns the Unit
        // from showFullScreenAds.
        if (!isAdOpen(KEY_SHOW_ALLSCREEN)) {
            loge("showAllScreen: 在线开关配置关闭")
            listener.onLoadFail()
            return false
        }
        return try {
            adsShowUtil?.run {
                return showFullScreenAds(activity, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener.onLoadFail()
                return false
            }
        } catch (e: Exception) {
            loge("showNativeNotificationAd  error: ${e.message ?: ""}")
            listener.onLoadFail()
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun showFullScreenAd(
        type: String,
        activity: ComponentActivity,
        listener: FullScreenListener, vararg params: Any?
    ): Any? {
        // Typed variant with the same three kinds of result.
        if (!isAdOpen(KEY_SHOW_ALLSCREEN)) {
            loge("showAllScreen: 在线开关配置关闭")
            listener.onLoadFail()
            return false
        }
        return try {
            adsShowUtilMap[type]?.run {
                return showFullScreenAds(activity, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener.onLoadFail()
                return false
            }
        } catch (e: Exception) {
            loge("showNativeNotificationAd  error: ${e.message ?: ""}")
            listener.onLoadFail()
            e.printStackTrace()
            return null
        }
    }

    /**
     * 显示信息流广告
     */
    @JvmStatic
    fun showNativeExpressAd(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        listener: ExpressListener?, vararg params: Any?
    ): Any? {
        // Info-flow ads report every failure through onAdFailed without arguments and return
        // false, or null after an exception. A successful call returns the implementation's
        // Boolean.
        if (!isAdOpen(KEY_SHOW_INFOFLOW)) {
            loge("KEY_SHOW_INFOFLOW: 信息广告等于空")
            listener?.onAdFailed()
            return false
        }
        return try {
            adsShowUtil?.run {
                return showNativeExpressAd(activity, mExpressContainer, listener, *params)
            } ?: run {
                loge("-----------广告未配置,请检查adsShowUtil是否设置-----------")
                listener?.onAdFailed()
                return false
            }
        } catch (e: Exception) {
            loge("showNativeExpressAd  error: ${e.message ?: ""}")
            listener?.onAdFailed()
            e.printStackTrace()
            return null
        }
    }

    /**
     * Every callback has an empty default, so implementers override only what they need.
     */
    interface RewardedAdsListener {
        fun onRewardedLoaded() {}
        fun onRewardAdFailedToLoad(vararg error: Any) {}
        fun onAdShow() {}

        fun onSkippedVideo() {}
        fun onAdClose() {}
        fun onVideoError(vararg error: Any) {}
        fun onVideoComplete() {}
        fun onRewardVerify(vararg parameters: Any) {}
        /**
         * The AdProcess overload returns false by default; implementations decide what a true
         * result means.
         */
        fun onRewardedLoaded(adProcess: AdProcess): Boolean {
            return false
        }
    }

    /**
     * Unlike most listeners here, all four callbacks are abstract, and the failure callback takes
     * an Int code instead of varargs.
     */
    interface NativeNotificationAdListener {
        fun onAdClick()
        fun onAdShown()
        fun onAdFailed(error: Int)
        fun onAdClosed()
    }

    /**
     * Used by the interstitial and float paths; the probability wrapper forwards all five
     * callbacks to it.
     */
    interface InteractionListener {
        fun onAdFailed(vararg error: Any) {}
        fun onAdReady() {}
        fun onAdShow() {}
        fun onAdClick() {}
        fun onAdClose() {}
    }

    interface BannerAdsListener {
        fun onAdShow() {}
        fun onAdLoadError(vararg error: Any) {}
        fun onAdClick() {}
        fun onAdClosed() {}
        fun onAdLoaded() {}
    }

    /**
     * onAdFailedToLoad also receives the gate and not-configured messages, so it fires even when
     * no SDK call was made.
     */
    interface SplashAdsListener {
        fun onAdDismissed() {}
        fun onAdFailedToLoad(vararg error: Any) {}
        fun onAdLoaded() {}
        fun onTimeout() {}

        fun onAdShow() {}
    }
    /**
     * All callbacks are abstract. AdsUtils itself only ever calls onLoadFail, for refusals,
     * missing implementations and exceptions alike.
     */
    interface FullScreenListener {

        fun onLoadSuccess()

        fun onAdShow()

        fun onAdError(errorCode:Int,errorMessage:String?)

        fun onLoadFail()

        fun onAdClose()
    }

    interface ExpressListener {
        fun onAdFailed(vararg error: Any) {}

        fun onAdShow() {}

        fun onAdClick() {}

        fun onAdLoad() {}

        fun onAdClose() {}
    }

    /**
     * A handle handed to onRewardedLoaded and LoadAdsListener.onLoaded, giving the receiver
     * showAds and cancel.
     */
    interface AdProcess {
        fun showAds()
        fun cancel()
    }

    interface LoadAdsListener {
        fun onLoaded(adProcess: AdProcess)
        fun onAdFailedToLoad(vararg error: Any)
    }
    /**
     * The contract each ad implementation fulfils. Splash, banner, rewarded, interstitial and
     * content methods must be implemented, while float, full-screen, info-flow and
     * pullSettingSuccess have defaults that do nothing or return false.
     */
    interface IAds {
        /**
         * 初始化方法
         *
         * @param context 上下文
         */
        fun init(context: Context)
        fun pullSettingSuccess() {

        }
        /**
         * 开屏显示
         *
         * @param activity     FragmentActivity对象
         * @param containerId splash view添加的容器
         * @return
         */
        fun showOSAd(
            activity: FragmentActivity,
            @IdRes containerId: Int,
            listener: SplashAdsListener, vararg params: Any?
        ): Boolean

        /**
         * @param activity     FragmentActivity对象
         * @param containerId splash view添加的容器
         * @param codeId       开屏id
         * @return
         */
        fun showOSAd(
            activity: FragmentActivity,
            @IdRes containerId: Int,
            codeId: String,
            listener: SplashAdsListener, vararg params: Any?
        ): Boolean

        /**
         * 悬浮广告显示
         *
         * @param activity     ComponentActivity对象
         * @param viewGroup    悬浮广告添加的容器
         * @return
         */
        fun showFloatAd(
            activity: ComponentActivity,
            viewGroup: ViewGroup, listener: InteractionListener? = null, vararg params: Any?
        ): Boolean {
            // The default float result is false, so an implementation without float ads shows
            // nothing even when the float switch is on.
            return false
        }
        fun showFloatAd(
            activity: ComponentActivity,
            viewGroup: ViewGroup,
            codeId: String,
            listener: InteractionListener? = null, vararg params: Any?
        ): Boolean {
            return false
        }

        /**
         * @param activity        ComponentActivity(包括AppCompatActivity,FragmentActivity)对象
         * @param mExpressContainer 装载Banner所在的容器view
         */
        fun showBanner(
            activity: ComponentActivity, mExpressContainer: FrameLayout,
            listener: BannerAdsListener? = null
        )

        /**
         * @param activity        ComponentActivity(包括AppCompatActivity,FragmentActivity)对象
         * @param mExpressContainer 装载Banner所在的容器view
         * @param config     ADSBannerConfigBean 传递代码位和插入到哪一个容器里面
         */
        fun showBanner(
            activity: ComponentActivity, mExpressContainer: FrameLayout,
            config: ADSBannerConfigBean, listener: BannerAdsListener? = null
        )

        fun showRewardedAds(
            activity: ComponentActivity,
            listener: RewardedAdsListener, vararg params: Any?
        ): Boolean

        fun showRewardedAds(
            activity: ComponentActivity,
            codeId: String, listener: RewardedAdsListener, vararg params: Any?
        ): Boolean

        fun showInteraction(
            activity: ComponentActivity,
            listener: InteractionListener? = null, vararg params: Any?
        ): Boolean

        /**
         * 请求插屏广告
         *
         * @return
         */

        fun requestInteraction(context: Context,codeId: String? = null): InteractionAdLoadRequest? = DefaultInteractionAdLoadRequest(this,codeId)

        /**
         * @param activity     ComponentActivity对象
         * @param codeId       插屏id
         * @return
         */
        fun showInteraction(
            activity: ComponentActivity,
            codeId: String,
            listener: InteractionListener? = null, vararg params: Any?
        ): Boolean

        /**
         * The default does nothing and reports nothing, so the caller's FullScreenListener gets no
         * callback from an implementation that does not override it.
         */
        fun showFullScreenAds(
            activity: ComponentActivity,
            listener: FullScreenListener, vararg params: Any?
        ){

        }

        fun showNativeNotificationAd(
            activity: ComponentActivity, listener: NativeNotificationAdListener
        ): Any

        /**
         * 显示信息流广告
         */
        fun showNativeExpressAd(
            activity: ComponentActivity,
            mExpressContainer: FrameLayout, listener: ExpressListener? = null, vararg params: Any?
        ): Boolean {
            // The default info-flow result is false.
            return false
        }
    }

    /**
     * Base for every registered implementation. It adds adsType as the registry key, capability
     * flags, config storage and a one-shot SDK init state. Subclasses report the state by calling
     * notifyAdsInitSuccess or notifyAdsInitFailure and must return true from supportAdsInitState
     * for callers to see it.
     */
    abstract class BaseAds : IAds {
        /**
         * Pending completion for awaiters, completed and dropped by notifyAdsInitState.
         */
        internal var adsInitStateDeferred: CompletableDeferred<Int>? = null

        /**
         * Pending one-shot LiveData shared by every observer that registers before the state is
         * known; it is dropped after the state arrives.
         */
        @get:MainThread
        internal var adsInitStateLiveData: MutableLiveData<Int>? = null
        /**
         * Sticky result. NONE means no report yet; once a report comes in, observe and await calls
         * return it at once.
         */
        @AdsInitState
        private var adsInitState: Int = AdsInitState.NONE


        val TAG: String = "BaseAds"

        /**
         * lateinit, so reading it before init or initSdk assigns it throws; the base init checks
         * isInitialized instead of reading it.
         */
        open lateinit var adsConfig: ADSConfig
        @ADSType
        abstract val adsType: String
        /**
         * 是否支持原生广告 true为支持，false为不支持
         */
        abstract fun isHaveNativeNotificationAd(): Boolean

        abstract fun isHaveBannerAds(): Boolean

        abstract fun isHaveOSAds(): Boolean

        abstract fun isHaveInteractionAds(): Boolean

        abstract fun isHaveRewardedAds(): Boolean

        open fun isHaveFloatAds(): Boolean {
            return false
        }

        open fun rewardedAdsLoadSuccess(): Boolean {
            return false
        }

        /**
         * Defaults for implementations without rewarded preloading: no loaded ad and a result of
         * -1.
         */
        open fun preLoadRewardedAd(): Int {
            return -1
        }

        /**
         * Source-retained annotation used only as a namespace for integer id kinds; nothing in
         * this object reads these values.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ADSIdType {
            companion object {
                //注册id
                const val APP_ID: Int = 1

                //开屏id
                const val OS_ID: Int = 2

                //激励id
                const val REWARDER_ID: Int = 3
            }
        }

        /**
         * Source-retained marker whose companion holds the adsType strings. The remote config's
         * adsType has to match one of them, and the key used at registration, for
         * updateAdsShowUtil to select an implementation.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class ADSType {
            companion object {
                //无广告商
                const val NONE: String = ""
                //xy广告
                const val XY_ADS: String = "XY_ADS"

                //admob广告
                const val GOOGLE_ADS: String = "GOOGLE_ADS"

                //googleMax广告
                const val GOOGLE_MAX_ADS: String = "GOOGLE_MAX_ADS"

                const val FS_ADS: String = "FS_ADS"

                //beizi
                const val BEIZI_ADS: String = "BEIZI_ADS"

                const val ROULAX_ADS: String = "ROULAX_ADS"

                const val AB_ADS: String = "AB_ADS"

                const val TOPON_ADS: String = "TOPON_ADS"

                //巨量广告
                const val TT_ADS: String = "TT_ADS"

                const val TUIA_ADS: String = "TUIA_ADS"

                //oppo广告
                const val OPPO_ADS: String = "OPPO_ADS"

                //小米广告
                const val XIAOMI_ADS: String = "XIAOMI_ADS"

                //华为广告
                const val HW_ADS: String = "HW_ADS"
                const val ADHUB_ADS: String = "ADHUB_ADS"

                //vivo广告
                const val VIVO_ADS: String = "VIVO_ADS"

                //下一代
                const val GOOGLE_NEXT_MOBILE: String = "Next_Gen_GMA"

                //VUNGLE广告
                const val VUNGLE_ADS: String = "VUNGLE_ADS"

                const val TOPON_OVERSEAS_ADS: String = "TOPON_OVERSEAS_ADS"

                const val GOOGLE_AD_MANAGER = "GOOGLE_AD_MANAGER"

                const val GroMore_ADS = "GroMore_ADS"

            }
        }

        /**
         * Values stored in adsInitState and passed to observers and awaiters. SUCCESS and FAILURE
         * come from the notify methods, NOT_SUPPORT from supportAdsInitState returning false, and
         * TIME_OUT from awaitSdkInitialized.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class AdsInitState {
            companion object {
                const val NONE = 0

                const val FAILURE = -1

                const val SUCCESS = 1

                const val NOT_SUPPORT = -2
                const val TIME_OUT = -3
            }
        }

        /**
         * false by default, which makes observers and awaiters get NOT_SUPPORT at once even if the
         * subclass does call the notify methods.
         */
        open fun supportAdsInitState(): Boolean {
            return false
        }

        /**
         * true for null, empty or whitespace-only strings.
         */
        fun checkNull(str: String?): Boolean {
            return str == null || str.isBlank()
        }

        /**
         * Stores the config first so a subclass init can rely on adsConfig; AdsUtils.init calls
         * this only when a config with showAds on is present.
         */
        fun initSdk(context: Context,adsConfig: ADSConfig) {
            this.adsConfig = adsConfig
            loge("-------------adsConfig:${adsConfig}")
            this.init(context)
        }
        /**
         * The base version only logs when no config has been set; subclasses override it to start
         * their SDK.
         */
        override fun init(context: Context) {

            if (!this@BaseAds::adsConfig.isInitialized) {
                loge("-------------请先设置AdsConfig")
            }
        }

        protected fun notifyAdsInitSuccess() {
            notifyAdsInitState(AdsInitState.SUCCESS)
        }

        protected fun notifyAdsInitFailure() {
            notifyAdsInitState(AdsInitState.FAILURE)
        }

        private fun notifyAdsInitState(@AdsInitState adsInitState: Int) {
            // Reports from a background thread are posted to the main dispatcher and then re-enter
            // this method, because LiveData.setValue must run on the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                GlobalScope.launch(Dispatchers.Main) {
                    notifyAdsInitState(adsInitState)
                }
                return
            }
            // The sticky state is set before anyone is notified, so an observer or awaiter
            // arriving during the notification already sees the final value.
            this.adsInitState = adsInitState
            adsInitStateDeferred?.complete(adsInitState)
            adsInitStateLiveData?.value = adsInitState
            // Both holders are dropped after notifying, so later callers read adsInitState
            // directly. Each report ends the current one-shot, and a later report only updates the
            // sticky value.
            adsInitStateDeferred = null
            adsInitStateLiveData = null
        }

        /**
         * Delivers exactly one init state to observer. NOT_SUPPORT and an already known state are
         * delivered synchronously; otherwise the state is delivered once it is reported, on the
         * main thread and tied to owner's lifecycle.
         */
        @MainThread
        open fun observeAdsInitStateOneTimes(owner: LifecycleOwner, observer: Observer<Int>) {
            if (!supportAdsInitState()) {
                observer.onChanged(AdsInitState.NOT_SUPPORT)
                return
            }
            if (adsInitState!= AdsInitState.NONE){
                observer.onChanged(adsInitState)
                return
            }
            // Reuses a pending LiveData so every waiting observer is fed by the same single
            // setValue in notifyAdsInitState. A new MutableLiveData has no value, so nothing is
            // dispatched before the real state arrives.
            val liveData = adsInitStateLiveData ?: MutableLiveData()
            // 只接收一次初始化状态，收到后移除监听
            liveData.observe(owner, object : Observer<Int> {
                override fun onChanged(value: Int) {
                    // The wrapper removes itself before forwarding, so the caller's observer runs
                    // once even if the LiveData were set again.
                    liveData.removeObserver(this)
                    observer.onChanged(value)
                }
            })
            // Stored after observe so notifyAdsInitState can find it; if owner is destroyed first,
            // LiveData removes the wrapper and that caller receives nothing.
            adsInitStateLiveData = liveData
        }


        /**
         * @return  返回状态不为成功，不代表skd初始化失败，有可以是-2,代表没有实现sdk初始状态监听
         */
        @CheckResult(suggest = "返回状态不为成功，不代表skd初始化失败，有可以是-2,代表没有实现sdk初始状态监听")
        open suspend fun awaitSdkInitialized(timeoutMill: Long): Int {
            // The same precedence as the observer path: unsupported first, then a known state,
            // then waiting.
            if (!supportAdsInitState()){
                return AdsInitState.NOT_SUPPORT
            }
            if (adsInitState!= AdsInitState.NONE){
                return adsInitState
            }
            // withTimeoutOrNull gives null when the wait outlasts timeoutMill, which becomes
            // TIME_OUT; with timeoutMill 3000 and no report within 3 seconds the result is -3.
            return withTimeoutOrNull(timeoutMill) {
                awaitAdsInitStateResult(this@BaseAds)
            }?: AdsInitState.TIME_OUT
        }



    }
}
