/*
 * Places an order for a product and then hands it to a payment flow, reporting each stage through
 * a PurchaseCallbackV2. purchaseV2 runs in the activity's lifecycle coroutine. It checks login and
 * permanent membership, then wraps the caller's callback. It derives a pay type, calls
 * OrderServicesV2.order, stores the returned order on the request, and passes the request and the
 * wrapper to PurchaseUtil. When payment reports code 1000, the wrapper waits, queries the order
 * and only then forwards the result, so the request must already carry its order data.
 */
package com.ralbenex.accountservices.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.BasePurchase
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.net.exception.ResultException
import com.ralbenex.accountservices.proxy.IPurchase
import com.ralbenex.accountservices.proxy.PurchaseCallbackV2
import com.ralbenex.accountservices.proxy.PurchaseResult
import com.ralbenex.accountservices.proxy.PurchaseUtil
import com.ralbenex.accountservices.proxy.hideLoadDialog
import com.ralbenex.accountservices.proxy.showLoadDialog
import com.ralbenex.accountservices.proxy.toast
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.ralbenex.accountservices.utils.AsLog
import com.blankj.utilcode.util.AppUtils
import com.google.auto.service.AutoService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AutoService(IPurchase::class)
class NormalPurchase : BasePurchase {
    /**
     * Reported to whoever loads IPurchase implementations through the service registration that
     * AutoService generates.
     */
    override val purchaseClass: Int get() = 2

    override fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallbackV2) {
        AsLog.loge("purchase  ${purchaseReq.productId}   ${purchaseReq.priceType}")
        // The coroutine runs on the activity's lifecycleScope, so the work is cancelled if the
        // activity is destroyed.
        activity.lifecycleScope.launch {
            showLoadDialog(activity, purchaseReq)
            // With no token the caller first gets -3, then is asked through the suspending
            // callback. A false answer ends the flow with -4. A true answer continues to ordering
            // without re-checking the token.
            if (AccountDataMeter.getToken().isNullOrEmpty()) {
                callback.onPlaceOrderError(-3, PurchaseResult.NoLogin().msg)
                toast(activity, purchaseReq, PurchaseResult.NoLogin().msg)
                if (!callback.onPlaceOrderErrorSuspend(-3, PurchaseResult.NoLogin().msg).await()) {
                    hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(-4, PurchaseResult.CancelLogin().msg)
                    return@launch
                }
            }

            // A null productDataV2 also counts as not 1001, so it is rejected too when the account
            // is already a permanent member.
            if (purchaseReq.productDataV2?.productType != 1001 && AccountDataMeter.getMemPer() == true) {
                toast(activity, purchaseReq, PurchaseResult.AlreadyPermanentMemErr().msg)
                callback.onPlaceOrderError(1008, PurchaseResult.AlreadyPermanentMemErr().msg)
                hideLoadDialog(activity, purchaseReq)
                return@launch
            }

            val appName: String = AppUtils.getAppName()
            val oldCallback = callback
            // This shadows the parameter, so every later step reports through the wrapper. The
            // early exits above used the original callback directly, so they get no extra toast or
            // dialog hiding.
            val callback = object : PurchaseCallbackV2 {
                override fun onSkip() = oldCallback.onSkip()

                override fun onPlaceOrderSuccess(orderData: OrderData) = oldCallback.onPlaceOrderSuccess(orderData)

                override fun onPlaceOrderError(code: Int, errorMsg: String) {
                    toast(activity, purchaseReq, errorMsg)
                    hideLoadDialog(activity, purchaseReq)
                    oldCallback.onPlaceOrderError(code, errorMsg)
                }

                override fun onPurchase(purchaseResult: PurchaseResult) {
                    // Code 1000 needs server confirmation before it is forwarded. Any other code
                    // is shown, the dialog is hidden and the result is passed on unchanged.
                    if (purchaseResult.code == 1000) {
                        val orderNo = purchaseReq.orderDataV2?.orderNo
                        if (orderNo != null) {
                            showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Confirming().msg)
                            // A missing outTradeNo ends the flow with TradeNoNull before any query
                            // is made.
                            if (purchaseReq.orderDataV2?.outTradeNo == null) {
                                oldCallback.onPurchase(PurchaseResult.TradeNoNull())
                                return
                            }
                            activity.lifecycleScope.launch {
                                // There is a single query after two seconds with no retry, so a
                                // failed or empty answer yields ConfirmingErrNull.
                                delay(2000)
                                val orderQueryResult = OrderServicesV2.payQuery(orderNo)
                                // The callbacks, toast and dialog calls run on the main thread.
                                withContext(Dispatchers.Main) {
                                    //订单查询成功
                                    if (orderQueryResult.isSuccess && orderQueryResult.getOrNull() != null) {
                                        oldCallback.onPurchase(purchaseResult)
                                        toast(activity, purchaseReq, PurchaseResult.PurchaseSuccess().msg)

                                    } else {
                                        //订单查询失败，返回确认中的错误码提示SDK接入方，交易支付一致性问题请自行重试查询
                                        oldCallback.onPurchase(PurchaseResult.ConfirmingErrNull())
                                    }
                                    hideLoadDialog(activity, purchaseReq)
                                }
                            }
                        } else {
                            oldCallback.onPurchase(PurchaseResult.OrdNoNull())
                        }
                    } else {
                        toast(activity, purchaseReq, purchaseResult.msg)
                        hideLoadDialog(activity, purchaseReq)
                        oldCallback.onPurchase(purchaseResult)
                    }
                }
            }

            // Without a non-zero pay type, derive it from the pay method
            val payType : Int? = purchaseReq.payType?.takeIf { it != 0 } ?: when (purchaseReq.payMethod) {
                1 -> 1
                2 -> 2
                4 -> 5
                5 -> 4
                10 -> 21
                else -> null
            }
            val orderResult = OrderServicesV2.order(purchaseReq.productId, payType)
            if (orderResult.isSuccess) {
                // The order data is set on the request before PurchaseUtil is called, because the
                // wrapper's onPurchase reads orderNo and outTradeNo from it. A missing response or
                // missing data is reported as -1.
                orderResult.getOrNull()?.apply {
                    this.data?.apply {
                        purchaseReq.setOrderDataV2(this)
                        callback.onPlaceOrderSuccess(this)
                        PurchaseUtil.instance.purchaseV2(activity, purchaseReq, callback)
                    } ?: callback.onPlaceOrderError(-1, "orderResult.getOrNull() is null")
                } ?: callback.onPlaceOrderError(-1, "orderResult.getOrNull() is null")

            } else {
                val exception = orderResult.exceptionOrNull()
                // A ResultException supplies its own error code and message. Any other failure
                // becomes -1.
                if (exception is ResultException) {
                    callback.onPlaceOrderError(exception.errCode, exception.message ?: "orderResult is failure")
                } else {
                    callback.onPlaceOrderError(-1, "orderResult is failure")
                }
            }
        }
    }


    /**
     * Builds a 14-digit local timestamp down to the second and appends a number from 100 to 199,
     * giving a 17-character string.
     */
    private fun getOutTradeNo(): String {
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return simpleDateFormat.format(Date()) + (Random().nextInt(100) + 100)
    }
}
