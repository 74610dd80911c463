/*
 * Holds the fields of an OPPO attribution report. pkg defaults to the running app's package name,
 * read at construction, and the other fields are mutable with fixed defaults.
 */
package com.ralbenex.umeng.analytics.adstrack

import androidx.annotation.Keep

import com.blankj.utilcode.util.AppUtils

@Keep
data class OppoAdsAttrReportData(
    val pkg: String = AppUtils.getAppPackageName(),
    var dataType: Int = 1,
    var channel: Int = 1,
    var imei: String = "",
    var ouId: String = "",
    var type: Int = 2,
    var payAmount: Long = 0,
    var ascribeType: Int = 1,
    var adId: Long = 0,
) {

}
