package com.melbeno.idphoto.ui.fragment

/**
 * 价格按钮显示模式
 */
internal data class PriceBtnState(
    var show: Boolean,
    var priceTitle: Int
)
