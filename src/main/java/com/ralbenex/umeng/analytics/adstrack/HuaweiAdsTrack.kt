/*
 * Sends ad-attribution events to a Huawei tracking endpoint, one per lifecycle hook. Each hook
 * reads the stored OAID, builds a report with a fixed action type and the configured app id, and
 * posts it as JSON from a background coroutine. If no OAID is stored, nothing is sent. MMKV flags
 * record a successful first activation, which switches later activations to type 2.
 */
package com.ralbenex.umeng.analytics.adstrack

import android.util.Log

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

class HuaweiAdsTrack(val huaweiAppId: String) : IADTrackBuriedPoint {
    /**
     * GlobalScope ties launched reports to no lifecycle, so they keep running after the caller is
     * gone.
     */
    val scope: CoroutineScope = GlobalScope

    /**
     * Calls block only when a stored OAID exists, so a null OAID skips the report. Because block
     * runs inside the try, exceptions thrown while building the report are also printed and
     * swallowed here.
     */
    fun getOaid(block: (String) -> Unit) {
        try {
            AdsTrackMMKVDataMeter.getOAid()?.let {
                block.invoke(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createHuaweiAdsAttrReportData(
        oaid: String, actionType: Int, list: List<HuaweiAdsAttrExtParam>? = null
    ): HuaweiAdsAttrReportData {
        // actionParam is a JSON array string of the params when a list is given, and null
        // otherwise.
        return HuaweiAdsAttrReportData(
            action_type = actionType,
            oaid = oaid,
            app_id = huaweiAppId,
            actionParam = list?.let { GsonUtils.toJson(it) }
        )
    }

    private fun reporting(
        data: HuaweiAdsAttrReportData, success: (() -> Unit)? = null, failure: (() -> Unit)? = null
    ) {
        // success and failure run on a Dispatchers.Default thread, not the main thread.
        scope.launch(Dispatchers.Default) {
            try {
                val result = ADSTrackService.api.huaweiAdsTrack(
                    GsonUtils.toJson(data).toRequestBody("application/json".toMediaType())
                ).awaitFirstOrNull()
                // Only a non-null response with code 200 counts as success. An empty response, any
                // other code, or an exception leads to failure.
                if (result != null && result.code == 200) {

                    success?.invoke()
                    AsLog.logue("reporting success ", result.toString())
                    // Returning here keeps the failure callback below from also running.
                    return@launch
                }
                failure?.invoke()
            } catch (e: Exception) {
                Log.e("xj_test", "reporting: ", e)
                e.printStackTrace()
                failure?.invoke()
            }
        }
    }

    /**
     * 首次激活上报 type = 1，成功后记录；之后上报 type = 2
     */
    override fun active() {
        getOaid { oaid ->
            val mmkv = AdsTrackMMKVDataMeter.getMMKV()
            // The flag is unset on first run, so decodeBool yields false and type 1 is sent. Since
            // the flag is written only on success, a failed first activation is sent again as type
            // 1 next time.
            if (mmkv.decodeBool("huawei-active-report")) {
                val data = createHuaweiAdsAttrReportData(oaid, 2)
                reporting(data)
            } else {
                val data = createHuaweiAdsAttrReportData(oaid, 1)
                reporting(data, success = {
                    mmkv.encode("huawei-active-report", true)
                }, failure = {

                })
            }
        }
    }

    var isRegistering = false
    override fun register(userID: String) {
        getOaid { oaid ->
            val data = createHuaweiAdsAttrReportData(oaid, 7)
            // Register reports type 7 and stores "hw-register-report" after a successful send.
            reporting(data, success = {
                AdsTrackMMKVDataMeter.getMMKV().encode("hw-register-report", true)
            })
        }
    }

    override fun login(userID: String) {
    }

    /**
     * 提交订单
     * @param userID 用户id
     * @param orderID 订单号
     * @param productName 商品名称
     * @param currencyAmount 货币数量
     */
    override fun submitPayment(
        userID: String, orderID: String, productName: String, currencyAmount: String
    ) {
        getOaid { oaid ->
            val data = createHuaweiAdsAttrReportData(oaid, 18)
            // Type 18 is sent without any amount or order details.
            reporting(data)
        }
    }

    /**
     * 完成付费，上报 action_type = 4；
     * actionParam 中 name：付费金额，value：金额值
     */
    override fun finishPayment(
        userID: String, orderID: String, productName: String, currencyAmount: String
    ) {
        // For example, "12.50" gives 12.5f. A non-numeric amount makes toFloat throw inside
        // getOaid's try, so nothing is reported.
        getOaid { oaid ->
            val data = createHuaweiAdsAttrReportData(
                oaid,
                4,
                listOf(HuaweiAdsAttrExtParam("付费金额", currencyAmount.toFloat()))
            )
            reporting(data)
        }
    }

    override fun finishPayment() {
    }
}
