package com.belroro.ads.bean

//持有广告数据
data class MainConfig(
    var notLoadAfterSeveralTimesClose:Int = 5,
    var loadProgram:Int = 100,
)
