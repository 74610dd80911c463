/*
 * Holds one mutable String per vendor key, each defaulting to empty, plus an optional interstitial
 * config object and an optional JSON string for it.
 */
package com.belroro.ads

data class AdsTypeConfig(
    var xiaomi: String = "",
    var oppo: String = "",
    var hw: String = "",
    var vivo: String = "",
    var flyme: String = "",
    var umeng: String = "",
    var qq: String = "",
    var baidu: String = "",
    var google: String = "",

    var interstitialAdsConfig: InterstitialAdsConfig? = null,
    var interstitialAdsConfigJsonStr: String? = null
)
