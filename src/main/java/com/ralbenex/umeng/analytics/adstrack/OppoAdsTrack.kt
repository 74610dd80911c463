/*
 * Reports app activation, registration and completed payments to an ad attribution endpoint, using
 * the OAID stored in MMKV as the user key. Each event method reads the OAID through getOaid,
 * builds an OppoAdsAttrReportData with its own event code (1, 2 or 7), and passes it to reporting.
 * reporting serialises the data to JSON and posts it from a background coroutine. Events are
 * dropped when no OAID is stored. Only activation keeps state across calls: an MMKV flag that
 * stops it from being sent again once a report succeeds.
 */
package com.ralbenex.umeng.analytics.adstrack

import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.buriedpoint.IADTrackBuriedPoint
import com.ralbenex.umeng.analytics.adstrack.datasource.AdsTrackMMKVDataMeter
import com.ralbenex.umeng.analytics.adstrack.net.ADSTrackService
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class OppoAdsTrack : IADTrackBuriedPoint {

    /**
     * Launches are not tied to any lifecycle, so a report keeps running after the caller goes away
     * and cannot be cancelled through this object.
     */
    val scope: CoroutineScope = GlobalScope

    fun reporting(
        oppoAdsAttrReportData: OppoAdsAttrReportData,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        scope.launch(Dispatchers.Default) {
            try {
                val result =
                    ADSTrackService.api.oppoAdsTrack(
                        GsonUtils.toJson(oppoAdsAttrReportData).toRequestBody(
                            "application/json".toMediaType()
                        )
                    ).awaitFirstOrNull()

                // A null result, when the response stream ends without an item, counts as failure
                // just like any non-200 code; both callbacks run on a Default dispatcher thread,
                // not the caller's.
                if (result != null && result.code == 200) {
                    success?.invoke()
                    AsLog.logue("reporting success ", result.toString())
                } else {
                    failure?.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failure?.invoke()
            }
        }
    }

    fun getOaid(block: (oaid: String) -> Unit) {
        try {
            val oaid = AdsTrackMMKVDataMeter.getOAid()
            // Without a stored OAID the block never runs, so the event is skipped silently.
            if (oaid != null) {
                block(oaid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun login(userID: String) {

    }

    override fun active() {
        // activation is reported only once; the flag is stored after a successful report
        val activeKey = "oppo-active-report"
        val hasReport = AdsTrackMMKVDataMeter.getMMKV().decodeBool(activeKey)
        if (hasReport) {
            return
        }

        getOaid {
            reporting(
                OppoAdsAttrReportData(dataType = 1, ouId = it), {
                    AdsTrackMMKVDataMeter.getMMKV().encode(activeKey, true)
                }, null
            )

        }
    }


    override fun register(userID: String) {
        getOaid {
            reporting(OppoAdsAttrReportData(dataType = 2, ouId = it))
        }
    }

    override fun submitPayment(
        userID: String,
        orderID: String,
        productName: String,
        currencyAmount: String
    ) {
    }

    override fun finishPayment(
        userID: String,
        orderID: String,
        productName: String,
        currencyAmount: String
    ) {
        getOaid {
            reporting(
                OppoAdsAttrReportData(
                    dataType = 7,
                    ouId = it,
                    payAmount = Math.round(currencyAmount.toDouble() * 100)
                )
            )
        }
    }

    override fun finishPayment() {
    }


}
