/*
 * Describes one Vivo conversion event and identifies the user by OAID unless another ID type is
 * given.
 */
package com.ralbenex.umeng.analytics.adstrack

import androidx.annotation.Keep

@Keep
data class VivoAdsAttrReportData(
    val cvTime: Long,
    val cvType: String,
    val userId: String,
    val userIdType: String = "OAID",
    val extParam: VivoAdsAttrExtParam? = null
)
