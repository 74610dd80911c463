/*
 * Sends vivo ad-attribution conversion events for activation, registration and completed payment.
 * Each event method reads the stored OAID through getOaid, builds a VivoAdsAttrReportBean with the
 * app package name, and passes it to reporting. reporting posts the bean as JSON through
 * ADSTrackService on a background coroutine. No report is sent when no OAID is saved, and
 * activation also stores a flag after a successful report.
 */
package com.ralbenex.umeng.analytics.adstrack

import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.analytics.buriedpoint.IADTrackBuriedPoint
import com.ralbenex.umeng.analytics.adstrack.datasource.AdsTrackMMKVDataMeter
import com.ralbenex.umeng.analytics.adstrack.net.ADSTrackService
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class VivoAdsTrack : IADTrackBuriedPoint {
    val scope: CoroutineScope = GlobalScope

    private fun reporting(
        bean: VivoAdsAttrReportBean,
        success: (() -> Unit)? = null,
        failure: (() -> Unit)? = null,
    ) {
        // This runs on GlobalScope with Dispatchers.Default, so the caller returns at once and the
        // success or failure callback runs on a background thread.
        scope.launch(Dispatchers.Default) {
            AsLog.logue("reporting ", GsonUtils.toJson(bean))

            try {
                val resp = ADSTrackService.api.vivoAdsTrack(GsonUtils.toJson(bean).toRequestBody("application/json".toMediaType())).awaitFirstOrNull()
                // A null response, any code other than 200, or any exception from the request
                // counts as failure.
                if (resp?.code == 200) {
                    success?.invoke()
                    AsLog.logue("reporting success ", resp.toString())
                } else {
                    failure?.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                failure?.invoke()
            }
        }
    }

    /**
     * This calls block only when an OAID string is stored; otherwise nothing happens. Exceptions
     * thrown inside block, such as while building a bean, are also caught and printed here.
     */
    fun getOaid(block: (oaid: String) -> Unit) {
        try {
            AdsTrackMMKVDataMeter.getOAid()?.let(block)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    override fun active() {
        // Activation is reported only once; the flag is set after a successful report
        if (AdsTrackMMKVDataMeter.getMMKV().decodeBool("vivo-active-report")) {
            return
        }

        getOaid {
            val data = VivoAdsAttrReportData(
                cvType = "ACTIVATION",
                userId = it,
                cvTime = System.currentTimeMillis()
            )

            val bean = VivoAdsAttrReportBean(
                dataList = listOf(data),
                pkgName = AppUtils.getAppPackageName(),
                "app",
            )

            // The flag is written only in the success callback, so a failed or non-200 report
            // leaves it unset and the next active() call reports again.
            reporting(bean, {
                AdsTrackMMKVDataMeter.getMMKV().encode("vivo-active-report", true)
            })
        }
    }

    override fun login(userID: String) {
    }

    override fun register(userID: String) {
        getOaid {
            val data = VivoAdsAttrReportData(
                cvType = "REGISTER",
                userId = it,
                cvTime = System.currentTimeMillis()
            )

            val bean = VivoAdsAttrReportBean(
                dataList = listOf(data),
                pkgName = AppUtils.getAppPackageName(),
                "app",
            )

            // No callbacks are passed, so only a successful result is logged.
            reporting(bean)
        }
    }

    override fun submitPayment(userID: String, orderID: String, productName: String, currencyAmount: String) {
    }

    override fun finishPayment() {
    }

    override fun finishPayment(userID: String, orderID: String, productName: String, currencyAmount: String) {
        getOaid {
            val data = VivoAdsAttrReportData(
                cvType = "PAY",
                userId = it,
                cvTime = System.currentTimeMillis()
            )

            // Amount is sent in cents
            val data2 = VivoAdsAttrReportData(
                cvType = "PAY_ONETIME",
                userId = it,
                cvTime = System.currentTimeMillis(),
                extParam = VivoAdsAttrExtParam(currencyAmount.toDouble().toBigDecimal().movePointRight(2).toInt().toString())
            )

            val bean = VivoAdsAttrReportBean(
                dataList = listOf(data, data2),
                pkgName = AppUtils.getAppPackageName(),
                "app",
            )

            reporting(bean)
        }
    }
}
