/*
 * Keeps per-feature trial counts, an update flag and ad counters in three MMKV stores, and fills
 * them from two remote JSON configs fetched with OkHttp. On each call, init fetches the ad config
 * until haveLoadAd is set; after that, it lowers every ad counter by one on a coroutine instead. A
 * failed ad fetch takes that coroutine path with false, which changes nothing. init then always
 * fetches the trial config, which sets the save count once, guarded by haveTry, and posts an
 * UpdateMessageEventBean on EventBus when the installed version is below the required one for the
 * channel. Every property reads and writes MMKV on each access, with no in-memory copy.
 */
package com.melbeno.idphoto.network.oss

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.melbeno.idphoto.BaseApp
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class TrailTimesAdUtils {

    companion object {

        var TAG = "TrailTimesAdUtils"
        private val appIdOSS = "your-oss-app-id"
        /**
         * This key is used with both the local store and the saveCountSave field of the trial
         * JSON.
         */
        val saveCount_KEY = "saveCountSave"

        /**
         * Each getter looks up its store by ID, and the three IDs keep trial counts, update flags
         * and ad counters apart.
         */
        fun getTrailTimesMMKV(): MMKV {
            return MMKV.mmkvWithID("TrailTimes")
        }

        fun getUpdateControlMMKV(): MMKV {
            return MMKV.mmkvWithID("UpdateControl")
        }

        fun getAdControlMMKV(): MMKV {
            return MMKV.mmkvWithID("AdControl")
        }

        private fun setFunctionTrailTimes(key: String, value: Int) {
            getTrailTimesMMKV().encode(key, value)
        }

        /**
         * A key that was never written reads as 3, so this returns true on a fresh install.
         */
        fun getFunctionTrailTimesBoolean(key: String): Boolean {
            return getFunctionTrailTimes(key) > 0
        }

        /**
         * This returns 3 for any key with no stored value, so the defaults below start from 3.
         */
        fun getFunctionTrailTimes(key: String): Int {
            //服务器可配置次数
            return getTrailTimesMMKV().decodeInt(key, 3)
        }

        /**
         * The count stops at zero, so 2 becomes 1 and 0 stays 0. Setting haveTry also stops
         * initTraTimes from later replacing the save count with the server value.
         */
        fun reduceFunctionTrailTimeseOne(key: String) {
            haveTry = true
            getTrailTimesMMKV().encode(
                key,
                if (getFunctionTrailTimes(key) > 0) getFunctionTrailTimes(key) - 1 else 0
            )
        }

        /**
         * Each of these adds to the current value, including the default, so on an unset key this
         * stores 103.
         */
        fun addIdPhotoTrailTimes100() {
            setFunctionTrailTimes(saveCount_KEY, getFunctionTrailTimes(saveCount_KEY) + 100)
        }

        fun addIdPhotoTrailTimes30() {
            setFunctionTrailTimes(saveCount_KEY, getFunctionTrailTimes(saveCount_KEY) + 30)
        }

        fun addIdPhotoTrailTimes10() {
            setFunctionTrailTimes(saveCount_KEY, getFunctionTrailTimes(saveCount_KEY) + 10)
        }

        fun addIdPhotoTrailTimes3() {
            setFunctionTrailTimes(saveCount_KEY, getFunctionTrailTimes(saveCount_KEY) + 3)
        }

        /**
         * Once this is true, the server no longer sets the save count.
         */
        var haveTry: Boolean
            get() = getTrailTimesMMKV().decodeBool("HaveTry", false)
            set(value) {
                getTrailTimesMMKV().encode("HaveTry", value)
            }

        //是否强制更新
        var forceUpdate: Boolean
            get() = getUpdateControlMMKV().decodeBool("ForceUpdate", false)
            set(value) {
                getUpdateControlMMKV().encode("ForceUpdate", value)
            }

        //开屏广告计次
        var OSStartUpTimes: Int
            get() = getAdControlMMKV().decodeInt("OSStartUpTimes", 1)
            set(value) {
                // The ad counters default to 1 until the ad config writes them.
                getAdControlMMKV().encode("OSStartUpTimes", value)
            }

        //底部广告计次
        var bannerStartUpTimes: Int
            get() = getAdControlMMKV().decodeInt("BannerStartUpTimes", 1)
            set(value) {
                getAdControlMMKV().encode("BannerStartUpTimes", value)
            }

        //插屏广告计次
        var interactionStartUpTimes: Int
            get() = getAdControlMMKV().decodeInt("InteractionStartUpTimes", 1)
            set(value) {
                getAdControlMMKV().encode("InteractionStartUpTimes", value)
            }

        //插荐流广告计次
        var flowStartUpTimes: Int
            get() = getAdControlMMKV().decodeInt("FlowStartUpTimes", 1)
            set(value) {
                getAdControlMMKV().encode("FlowStartUpTimes", value)
            }

        //广告配置是否已加载
        var haveLoadAd: Boolean
            get() = getAdControlMMKV().decodeBool("HaveLoadAd", false)
            set(value) {
                getAdControlMMKV().encode("HaveLoadAd", value)
            }

        /**
         * Unlike init, this only fetches the ad config. It lowers no counters and does not fetch
         * the trial config.
         */
        fun initAD() {
            if (!haveLoadAd) {
                initAdControl(appIdOSS)
            }
        }

        /**
         * The two requests run at the same time, and their responses may arrive in either order.
         */
        fun init() {
            if (!haveLoadAd) {
                initAdControl(appIdOSS)
            } else {
                getFlow(true)
            }
            initTraTimes(appIdOSS)
        }

        private fun initAdControl(appId: String) {
            // The base comes from the system property idphoto.ossUrl, or the given default,
            // followed by "ad/" and the app ID.
            val url = System.getProperty("idphoto.ossUrl", "https://oss-config.example/") + "ad/$appId.json"
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            // The call is asynchronous, and its callbacks run on an OkHttp thread, so init returns
            // before any value is stored.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.d(TAG, "try-onFailure=>${e.message}")
                    getFlow(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // A null body, bad JSON or a short data list throws here. The catch logs
                        // it and leaves haveLoadAd false, so the next init tries again.
                        val content = response.body!!.string()
                        val adControl = Gson().fromJson<AdControl>(
                            content,
                            (AdControl::class.java)
                        )
                        val data = adControl.data
                        // Entries 0 to 3 map in fixed order to the OS, banner, interaction and
                        // flow counters.
                        if (!haveLoadAd) {
                            OSStartUpTimes = data[0].minStartUpAd
                            bannerStartUpTimes = data[1].minStartUpAd
                            interactionStartUpTimes = data[2].minStartUpAd
                            flowStartUpTimes = data[3].minStartUpAd
                        }
                        // This is set only after the counters are stored, so a failure above
                        // leaves it false.
                        haveLoadAd = true
                        Log.d(TAG, "ad-onResponse=>$data")
                        Log.d(TAG, "getOSStartUpTimes=>$OSStartUpTimes")
                        Log.d(TAG, "getBannerStartUpTimes=>$bannerStartUpTimes")
                        Log.d(TAG, "getInteractionStartUpTimes=>$interactionStartUpTimes")
                        Log.d(TAG, "getFlowStartUpTimes=>$flowStartUpTimes")
                    } catch (e: Exception) {
                        Log.d(TAG, "ad-err=>${e.message}")
                    }

                }
            })
        }

        private fun initTraTimes(appId: String) {
            // This uses the same base as the ad config, without "ad/".
            val url = System.getProperty("idphoto.ossUrl", "https://oss-config.example/") + "$appId.json"
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.d(TAG, "try-onFailure=>${e.message}")
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val content = response.body!!.string()
                        val trailTimes = Gson().fromJson<TrailTimes>(
                            content,
                            (TrailTimes::class.java)
                        )
                        val controls = trailTimes.controls
                        Log.d(TAG, "try-onResponse=>${controls.freeTrailTimes}")
                        // The server value replaces the local save count only when updateTrail is
                        // on and haveTry is still false.
                        if (controls.updateTrail && !haveTry) {
                            setFunctionTrailTimes(
                                saveCount_KEY,
                                controls.freeTrailTimes.saveCountSave
                            )
                        }
                        // This is set even when updateTrail is off, so a later server change to
                        // true no longer sets the count.
                        haveTry = true
                        Log.d(
                            TAG,
                            "saveCount=>${getFunctionTrailTimes("saveCountSave")}"
                        )
                        if (controls.forceUpdate) {
                            val versionCode = AppUtils.getAppVersionCode()
                            // Chinese mode compares against the Huawei or Umeng code, chosen by
                            // channel; otherwise the Google code is used. For example, an
                            // installed code of 20 against "21" posts the event.
                            if ((if (BaseApp.isShowChinese) {
                                    if (BaseApp.isHuaweiChannel()) {
                                        // A code that is not a number throws
                                        // NumberFormatException, which the catch below logs, and
                                        // no event is posted.
                                        versionCode < Integer.parseInt(
                                            controls.updateInformation.versionCode_huawei
                                        )
                                    } else {
                                        versionCode < Integer.parseInt(
                                            controls.updateInformation.versionCode_umeng
                                        )
                                    }
                                } else {
                                    versionCode < Integer.parseInt(
                                        controls.updateInformation.versionCode_google
                                    )
                                })
                            ) {
                                Log.d(TAG,"forceUpdate=>"+controls.forceUpdate)
                                // The version code in the event uses the same channel choice as
                                // the comparison above.
                                EventBus.getDefault().post(
                                    UpdateMessageEventBean(
                                        if (!BaseApp.isShowChinese) controls.updateInformation.versionCode_google else if (BaseApp.isHuaweiChannel()) controls.updateInformation.versionCode_huawei else controls.updateInformation.versionCode_umeng,
                                        controls.updateInformation.versionName,
                                        controls.updateInformation.msgOfUpdate,
                                        controls.updateInformation.size
                                    )
                                )
                            }
                        }

                    } catch (e: Exception) {
                        Log.d(TAG, "try-err=>${e.message}")
                    }

                }
            })
        }

        //flag为true时各广告计次减一
        private fun getFlow(flag: Boolean): Job {
            // The coroutine runs in GlobalScope, so no screen's lifecycle cancels it. The flow
            // emits its one value, and with true each counter drops by one with no lower bound, so
            // 3 becomes 2 and 0 becomes -1.
            return GlobalScope.launch {
                flow {
                    emit(flag)
                }.collect { flag ->
                    if (flag) {
                        Log.d(TAG, "launch--2")
                        bannerStartUpTimes = bannerStartUpTimes - 1
                        interactionStartUpTimes = interactionStartUpTimes - 1
                        OSStartUpTimes = OSStartUpTimes - 1
                        flowStartUpTimes = flowStartUpTimes - 1
                    }
                }
            }

        }

    }

}
