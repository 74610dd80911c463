package com.ralbenex.accountservices.grade

import androidx.annotation.Keep

@Keep
data class GoodReputationBean(

    var functionStartNum: Int = 2, // 功能启动多少次开始
    var timeOn: Long = 50, // 进入app多少秒之后
    var open: Boolean = false,
    var probability: Int = 100,  // 抽到的概率 100%
    var popUpTiming: Boolean = false,  // 是否弹出一次弹窗
    var popUpTimingPlan: String = "", // 弹窗提示
    var popUpTimingCount: Int = 0, // 弹窗多少次
    var thatLaterClicks: Boolean = false,  // "下次再说" 之后弹窗
    var thatLaterClicksPlan: String = "",// "下次再说" 之后弹窗提示
    var thatLaterClicksCount: Int = 0,// "下次再说" 之后弹窗次数

)
