/*
 * Describes one subscription product and its display options. Every field except productId has a
 * default.
 */
package com.ralbenex.accountservices

import androidx.annotation.Keep

@Keep
data class GoogleSubProductBean(
    val productId: String,//商品ID
    val sorterIndex: Int = 0,//index
    val superScriptUseDiscount: Boolean = false,//角变有优惠的时候展示优惠价格
    val customSuperscriptStr: String? = null,//角变的自定义文案
    val isDefaultSelection: Boolean = false,//是否默认选中
    val isShow: Boolean = true //是否显示
)
