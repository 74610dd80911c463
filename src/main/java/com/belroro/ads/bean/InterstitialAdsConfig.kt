package com.belroro.ads.bean

//持有广告数据
data class InterstitialAdsConfig(
    var main: MainConfig? = null
)
