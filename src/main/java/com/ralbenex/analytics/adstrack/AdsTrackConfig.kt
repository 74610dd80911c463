/*
 * Immutable value holding four boolean switches and an optional Huawei app ID.
 */
package com.ralbenex.analytics.adstrack

data class AdsTrackConfig(
    val openDouYing: Boolean,
    val openVivo: Boolean,
    val openOppo: Boolean,
    val openHuawei: Boolean,
    val huaweiAppID: String? = null,
)
