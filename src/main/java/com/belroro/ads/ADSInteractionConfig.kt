package com.belroro.ads

import android.util.Size
import android.view.Gravity

// 互动广告配置
data class ADSInteractionConfig(
    var showInteractionCloseBtn: Boolean = true,//是否显示关闭按钮
    //插屏右上角的关闭Gravity
    var interactionCloseGravity: Int = Gravity.TOP or Gravity.END,
    //插屏右上方的关闭大小，单位dp
    var interactionCloseSizeDp: Size = Size(50, 50),
    //插屏上面的关闭的drawable ID
    var interactionCloseImageResource: Int = R.drawable.ads_ic_interaction_close,
    //插屏上面的关闭距离顶部
    var interactionCloseTopMargin: Int = 50,
    //插屏上面的关闭距离右边
    var interactionCloseRightMargin: Int = 20,
    //插屏上面的关闭距离左边
    var interactionCloseLeftMargin: Int = 20,
    //插屏上面的关闭距离底部
    var interactionCloseBottomMargin: Int = 50,
)
