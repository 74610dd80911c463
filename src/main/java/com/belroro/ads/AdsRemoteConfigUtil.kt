/*
 * Parses a remote JSON string into an AdsTypeConfig, reading six per-platform strings and an
 * optional interstitial block from under the adsConfig key. Each key is read in its own try, so a
 * missing or unreadable key is only logged and the rest still parse, that field keeping the new
 * AdsTypeConfig's default. Only unparseable text, or a missing or non-object adsConfig, gives
 * null.
 */
package com.belroro.ads

import org.json.JSONObject

//json广告解析
object AdsRemoteConfigUtil {
    /**
     * Example: {"adsConfig":{"xiaomi":"a","interstitialAdsConfig":{"loadProgram":2}}} returns
     * xiaomi "a" and an interstitial config with loadProgram 2, logging the five absent platform
     * keys and the failed notLoadAfterSeveralTimesClose read.
     */
    fun loadRemoteJson(json: String): AdsTypeConfig? {
        //json 数据 解析
        try {
            AdsUtils.loge("开始解析json: $json")
            // Malformed text throws here and falls to the outer catch, so the result is null.
            val jsonObject = JSONObject(json)
            if (jsonObject.has("adsConfig")) {
                // Throws if adsConfig exists but is not an object, which also ends in null rather
                // than an empty config.
                val adsConfigJsonObject = jsonObject.getJSONObject("adsConfig")
                val adsTypeConfig = AdsTypeConfig()
                if (adsConfigJsonObject.has("xiaomi")) {
                    try {
                        // getString coerces numbers and booleans to their text form, so such
                        // values are stored rather than rejected.
                        adsTypeConfig.xiaomi = adsConfigJsonObject.getString("xiaomi")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 xiaomi 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 xiaomi 节点")
                }

                // Each platform key is independent: earlier values stay set whatever happens here.
                if (adsConfigJsonObject.has("oppo")) {
                    try {
                        adsTypeConfig.oppo = adsConfigJsonObject.getString("oppo")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 oppo 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 oppo 节点")
                }

                if (adsConfigJsonObject.has("hw")) {
                    try {
                        adsTypeConfig.hw = adsConfigJsonObject.getString("hw")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 hw 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 hw 节点")
                }

                if (adsConfigJsonObject.has("vivo")) {
                    try {
                        adsTypeConfig.vivo = adsConfigJsonObject.getString("vivo")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 vivo 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 vivo 节点")
                }

                if (adsConfigJsonObject.has("flyme")) {
                    try {
                        adsTypeConfig.flyme = adsConfigJsonObject.getString("flyme")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 flyme 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 flyme 节点")
                }
                if (adsConfigJsonObject.has("umeng")) {
                    try {
                        adsTypeConfig.umeng = adsConfigJsonObject.getString("umeng")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 umeng 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 umeng 节点")
                }

                if (adsConfigJsonObject.has("interstitialAdsConfig")) {
                    try {
                        // A non-object value throws here before anything is stored, leaving both
                        // interstitial fields untouched.
                        val interstitialAdsConfigJSONObject = adsConfigJsonObject.getJSONObject("interstitialAdsConfig")
                        // Raw block text is kept before its fields are read, so it survives a
                        // failure below.
                        adsTypeConfig.interstitialAdsConfigJsonStr = interstitialAdsConfigJSONObject.toString()
                        val interstitialAdsConfig = InterstitialAdsConfig()
                        // Attached before its fields are filled, so a failed int read leaves a
                        // partly filled object with that field at its default.
                        adsTypeConfig.interstitialAdsConfig = interstitialAdsConfig
                        try {
                            // getInt throws if the key is missing or not readable as an int; a
                            // numeric string such as "2" is accepted.
                            interstitialAdsConfig.loadProgram = interstitialAdsConfigJSONObject.getInt("loadProgram")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AdsUtils.loge("json 解析 loadProgram 出错：" + e.message)
                        }

                        try {
                            interstitialAdsConfig.notLoadAfterSeveralTimesClose =
                                interstitialAdsConfigJSONObject.getInt("notLoadAfterSeveralTimesClose")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AdsUtils.loge("json 解析 notLoadAfterSeveralTimesClose 出错：" + e.message)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.loge("json 解析 interstitialAdsConfig 出错：" + e.message)
                    }
                } else {
                    AdsUtils.loge("json 解析未找到 interstitialAdsConfig 节点")
                }

                return adsTypeConfig
            } else {
                AdsUtils.loge("json 解析未找到 adsConfig 节点")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdsUtils.loge("json 解析出错：" + e.message)
        }
        // Reached only when adsConfig is absent or an exception escaped the inner handlers.
        return null
    }
}
