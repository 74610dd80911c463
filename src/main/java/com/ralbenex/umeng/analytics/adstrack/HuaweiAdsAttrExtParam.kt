/*
 * Names one numeric parameter attached to a Huawei attribution report.
 */
package com.ralbenex.umeng.analytics.adstrack

import androidx.annotation.Keep

@Keep
data class HuaweiAdsAttrExtParam(
    val name: String, val value: Float
)
