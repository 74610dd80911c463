/*
 * Holds one mutable ad configuration per channel, giving each ad format a show switch, a start
 * number and an interval number, with interstitial settings kept both as an object and as a JSON
 * string.
 */
package com.belroro.ads.bean

/**
 * Every field has a default, so a no-argument instance is possible; it switches off every format
 * except showFloat and uses start 1 and interval 0. Nothing here keeps interstitialAdsConfig and
 * its JSON string in step.
 */
data class PullAdsTypeConfig(
    var channelNo: Int = 8,
    var channelName: String = "",
    var adsType: String = "",
    var showAds: Boolean = false,
    var advOpenStartNum: Int = 1,
    var advOpenIntervalNum: Int = 0,

    var showOs: Boolean = false,
    var osOpenStartNum: Int = 1,
    var osOpenIntervalNum: Int = 0,

    var showBanner: Boolean = false,
    var bannerOpenStartNum: Int = 1,
    var bannerOpenIntervalNum: Int = 0,

    var showInterstitial: Boolean = false,
    var interstitialOpenStartNum: Int = 1,
    var interstitialOpenIntervalNum: Int = 0,

    var showReward: Boolean = false,
    var rewardOpenStartNum: Int = 1,
    var rewardOpenIntervalNum: Int = 0,

    var showInfoFlow: Boolean = false,
    var infoFlowOpenStartNum: Int = 1,
    var infoFlowOpenIntervalNum: Int = 0,

    var showAllScreen: Boolean = false,
    var allScreenOpenStartNum: Int = 1,
    var allScreenOpenIntervalNum: Int = 0,

    var showContent: Boolean = false,
    var contentOpenStartNum: Int = 1,
    var contentOpenIntervalNum: Int = 0,

    var showFloat: Boolean = true,

    var interstitialAdsConfig: InterstitialAdsConfig? = null,
    var interstitialAdsConfigJsonStr: String? = null,

    var personalAdsOpen: Boolean = false,
    var shakeAdsOpen:Boolean=false
)
