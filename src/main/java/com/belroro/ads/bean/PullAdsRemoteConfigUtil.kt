/*
 * Turns a JSON text into a PullAdsTypeConfig. The text must have a "data" object, and each known
 * key in it is copied onto a fresh config. The typed helpers fall back to the config's own current
 * value when a key is absent or unreadable, so one bad field keeps its default instead of failing
 * the whole parse. The nested "interstitialAdsConfig" node is stored as raw text, and its "main"
 * part is parsed into InterstitialAdsConfig and MainConfig under its own catch. The result is null
 * when the text is not a JSON object, lacks "data", or "data" is not an object.
 */
package com.belroro.ads.bean

import com.belroro.ads.AdsUtils
import org.json.JSONObject

/**
 * 广告配置拉取更新
 */
object PullAdsRemoteConfigUtil {

    /**
     * Each field passes the new config's current value as its fallback, so the defaults of
     * PullAdsTypeConfig survive. For example, {"data":{"showAds":"yes"}} returns a config whose
     * showAds is unchanged, because getBoolean throws on "yes" and getJsonBoolean catches it.
     */
    fun PullRemoteJson(json: String): PullAdsTypeConfig? {
        try {
            AdsUtils.loge("开始解析json: $json")

            // A text that is not a JSON object throws here, and the outer catch then leads to the
            // null return.
            val jsonObj = JSONObject(json)
            if (jsonObj.has("data")) {
                val jsonDataObj = jsonObj.getJSONObject("data")
                val config = PullAdsTypeConfig()

                AdsUtils.loge("PullRemoteJson:解析数据json $jsonDataObj")
                // Every assignment is independent of the others, so adding or reordering keys only
                // needs one line per field with its own fallback.
                config.channelNo = getJsonInt(jsonDataObj, "channelNo", config.channelNo)
                config.channelName = getJsonString(jsonDataObj, "channelName", config.channelName)
                config.adsType = getJsonString(jsonDataObj, "adsType", config.adsType)
                config.showAds = getJsonBoolean(jsonDataObj, "showAds", config.showAds)
                config.showOs = getJsonBoolean(jsonDataObj, "showOs", config.showOs)
                config.showBanner = getJsonBoolean(jsonDataObj, "showBanner", config.showBanner)
                config.showInterstitial =
                    getJsonBoolean(jsonDataObj, "showInterstitial", config.showInterstitial)
                config.showReward = getJsonBoolean(jsonDataObj, "showReward", config.showReward)
                config.showInfoFlow =
                    getJsonBoolean(jsonDataObj, "showInfoFlow", config.showInfoFlow)
                config.showAllScreen =
                    getJsonBoolean(jsonDataObj, "showAllScreen", config.showAllScreen)
                config.showContent = getJsonBoolean(jsonDataObj, "showContent", config.showContent)

                config.personalAdsOpen =
                    getJsonBoolean(jsonDataObj, "personalAdsOpen", config.personalAdsOpen)
                config.shakeAdsOpen =
                    getJsonBoolean(jsonDataObj, "shakeAdsOpen", config.shakeAdsOpen)

                config.advOpenStartNum =
                    getJsonInt(jsonDataObj, "advOpenStartNum", config.advOpenStartNum)
                config.advOpenIntervalNum =
                    getJsonInt(jsonDataObj, "advOpenIntervalNum", config.advOpenIntervalNum)
                config.osOpenStartNum = getJsonInt(jsonDataObj, "osOpenStartNum", config.osOpenStartNum)
                config.osOpenIntervalNum = getJsonInt(jsonDataObj, "osOpenIntervalNum", config.osOpenIntervalNum)

                config.bannerOpenStartNum =
                    getJsonInt(jsonDataObj, "bannerOpenStartNum", config.bannerOpenStartNum)
                config.bannerOpenIntervalNum =
                    getJsonInt(jsonDataObj, "bannerOpenIntervalNum", config.bannerOpenIntervalNum)

                config.interstitialOpenStartNum =
                    getJsonInt(jsonDataObj, "interstitialOpenStartNum", config.interstitialOpenStartNum)
                config.interstitialOpenIntervalNum =
                    getJsonInt(jsonDataObj, "interstitialOpenIntervalNum", config.interstitialOpenIntervalNum)

                config.rewardOpenStartNum =
                    getJsonInt(jsonDataObj, "rewardOpenStartNum", config.rewardOpenStartNum)
                config.rewardOpenIntervalNum =
                    getJsonInt(jsonDataObj, "rewardOpenIntervalNum", config.rewardOpenIntervalNum)

                config.infoFlowOpenStartNum =
                    getJsonInt(jsonDataObj, "infoFlowOpenStartNum", config.infoFlowOpenStartNum)
                config.infoFlowOpenIntervalNum =
                    getJsonInt(jsonDataObj, "infoFlowOpenIntervalNum", config.infoFlowOpenIntervalNum)

                config.allScreenOpenStartNum =
                    getJsonInt(jsonDataObj, "allScreenOpenStartNum", config.allScreenOpenStartNum)
                config.allScreenOpenIntervalNum =
                    getJsonInt(jsonDataObj, "allScreenOpenIntervalNum", config.allScreenOpenIntervalNum)

                config.contentOpenStartNum =
                    getJsonInt(jsonDataObj, "contentOpenStartNum", config.contentOpenStartNum)
                config.contentOpenIntervalNum =
                    getJsonInt(jsonDataObj, "contentOpenIntervalNum", config.contentOpenIntervalNum)
                // This block has its own catch, so a failure anywhere inside it still lets the
                // config built so far be returned below.
                if (jsonDataObj.has("interstitialAdsConfig")) {
                    try {
                        val interstitialAds = jsonDataObj.getJSONObject("interstitialAdsConfig")
                        //保存 interstitialAdsConfig json
                        config.interstitialAdsConfigJsonStr = interstitialAds.toString()

                        // Without a "main" key, interstitialAdsConfig keeps whatever value the new
                        // PullAdsTypeConfig gave it.
                        if (interstitialAds.has("main")) {
                            // MainConfig is attached before its fields are read, so a failure below
                            // leaves it attached with its defaults of 5 and 100.
                            config.interstitialAdsConfig = InterstitialAdsConfig()
                            val interstitialAdsConfig_main = MainConfig()
                            config.interstitialAdsConfig?.main = interstitialAdsConfig_main

                            // If "main" is not an object this throws to the catch below, leaving
                            // the MainConfig attached with its defaults.
                            val objMain = interstitialAds.getJSONObject("main")
                            // Each key has its own try, so one bad value does not block the other.
                            // For example, {"loadProgram":"x","notLoadAfterSeveralTimesClose":3}
                            // gives loadProgram 100 and notLoadAfterSeveralTimesClose 3.
                            try {
                                interstitialAdsConfig_main.loadProgram = objMain.getInt("loadProgram")
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                AdsUtils.loge("json 解析 loadProgram 出错：" + e.message)
                            }
                            try {
                                interstitialAdsConfig_main.notLoadAfterSeveralTimesClose = objMain.getInt("notLoadAfterSeveralTimesClose")
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                AdsUtils.loge("json 解析 notLoadAfterSeveralTimesClose 出错：" + e.message)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 interstitialAdsConfig 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 interstitialAdsConfig 节点")
                }
                // The config is returned even if some fields fell back to defaults, so callers
                // cannot tell a full parse from a partial one.
                return config
            } else {
                AdsUtils.loge("json 解析未找到 adsConfig 节点")
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            AdsUtils.loge("json 解析出错：" + e.message)
        }

        // This line is reached when "data" is missing or the outer catch fired.
        return null
    }

    /**
     * A missing key returns the default without any log line. A present key that getString rejects
     * is logged and also returns the default.
     */
    private fun getJsonString(jsonObj: JSONObject, key: String, defaultString: String): String {
        var value = defaultString
        if (jsonObj.has(key)) {
            try {
                value = jsonObj.getString(key)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                AdsUtils.loge("json 解析 $key 出错：" + e.message)
            }
        }

        return value
    }

    /**
     * This works like getJsonString. A key present with a value getBoolean cannot read keeps
     * defaultBoolean and is logged, while an absent key keeps it silently.
     */
    private fun getJsonBoolean(jsonObj: JSONObject, key: String, defaultBoolean: Boolean): Boolean {
        var value = defaultBoolean
        if (jsonObj.has(key)) {
            try {
                value = jsonObj.getBoolean(key)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                AdsUtils.loge("json 解析 $key 出错：" + e.message)
            }
        }

        return value
    }

    /**
     * Unlike the string and boolean helpers, this one also logs absent keys. A "data" object
     * without any of the counter keys therefore yields one "not found" line per missing key.
     */
    private fun getJsonInt(jsonObj: JSONObject, key: String, defaultInt: Int): Int {
        var value = defaultInt

        if (jsonObj.has(key)) {
            try {
                value = jsonObj.getInt(key)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                AdsUtils.loge("json 解析 $key 出错：" + e.message)
            }
        } else {
            AdsUtils.loge("json 解析未找到 $key 节点")
        }

        return value
    }
}
