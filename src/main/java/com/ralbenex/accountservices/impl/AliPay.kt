/*
 * Runs Alipay payments for the purchase proxy layer. purchaseV2 picks a flow from the order's
 * signType: "sign-to-pay" opens the Alipay app through a deep link carrying signInfo, while
 * "pay-to-sign" and a null signType hand signInfo or payInfo to the SDK's PayTask. Every outcome,
 * including a missing order or missing info, goes back only through PurchaseCallbackV2.
 */
package com.ralbenex.accountservices.impl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.IPurchasePayProxy
import com.ralbenex.accountservices.proxy.PurchaseCallbackV2
import com.ralbenex.accountservices.proxy.PurchaseResult
import com.ralbenex.accountservices.proxy.PurchaseResultData
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.google.auto.service.AutoService
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AutoService writes a ServiceLoader entry for IPurchasePayProxy, so this class can be found
 * without being referenced directly.
 */
@AutoService(value = [IPurchasePayProxy::class])
class AliPay : IPurchasePayProxy {
    override val purchasePayType: Int
        get() = 1

    override fun purchaseV2(
        activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallbackV2
    ) {
        // The order label lets the inner run blocks pass the OrderData while `this` there is the
        // info string; a null orderDataV2 reports OrdNull instead.
        purchaseReq.orderDataV2?.run order@{
            when (signType) {
                "sign-to-pay" -> signInfo?.run {
                    aliSubPayV2(activity, purchaseReq, this, callback)
                } ?: callback.onPurchase(PurchaseResult.PayInfoNull())

                "pay-to-sign" -> signInfo?.run {
                    // Pay-to-sign sends signInfo, not payInfo, down the same PayTask path as a
                    // plain payment.
                    aliPayV2(activity, purchaseReq, this@order, this, callback)
                } ?: callback.onPurchase(PurchaseResult.PayInfoNull())

                null -> {
                    payInfo?.run {
                        aliPayV2(activity, purchaseReq, this@order, this, callback)
                    } ?: callback.onPurchase(PurchaseResult.PayInfoNull())
                }

                else -> {}
            }
        } ?: callback.onPurchase(
            PurchaseResult.OrdNull()
        )
    }

    /** 唤起支付宝订阅sdk */
    fun aliSubPayV2(
        activity: ComponentActivity, purchaseReq: PurchaseReq, signInfo: String, callback: PurchaseCallbackV2
    ) {
        try {
            // Encoding keeps the sign string intact as one query value inside the deep link.
            val str = URLEncoder.encode(signInfo, "utf-8")
            val uri =
                Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=${str}")

            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            // Reported right after the launch, so this callback does not carry the real
            // subscription outcome.
            callback.onPurchase(PurchaseResult.SubGoBackApp())
        } catch (e: UnsupportedEncodingException) {
            callback.onPurchase(PurchaseResult.PurchaseFail(e.message ?: "UnsupportedEncodingException"))

            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles the alipays scheme, which is reported as
            // NotInstallAli.
            e.printStackTrace()

            callback.onPurchase(PurchaseResult.NotInstallAli())
        } catch (e: Exception) {
            e.printStackTrace()

            callback.onPurchase(PurchaseResult.PurchaseFail(e.message ?: "fail"))
        }
    }

    /** 跳起支付宝sdk支付 */
    fun aliPayV2(
        activity: ComponentActivity, purchaseReq: PurchaseReq, orderData: OrderData, payInfo: String, callback: PurchaseCallbackV2
    ) {
        // payV2 blocks until the payment ends, so it runs on Default; lifecycleScope cancels it
        // once the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            val aliPay = PayTask(activity)
            //调用action 支付
            val result = aliPay.payV2(payInfo, true)
            // Switching back to Main makes the callback run on the UI thread.
            withContext(Dispatchers.Main) {
                // Statuses not listed below, and a missing key, produce no callback.
                when (result["resultStatus"]) {
                    "9000" -> {
                        // The request is attached to the order so the success result carries both.
                        orderData.purchaseReq = purchaseReq
                        callback.onPurchase(PurchaseResult.PurchaseSuccess(PurchaseResultData(purchaseReq, orderDataV2 = orderData)))
                    }

                    "8000" -> callback.onPurchase(PurchaseResult.Confirming())
                    "4000" -> callback.onPurchase(PurchaseResult.PurchaseFail("4000"))

                    "5000" -> callback.onPurchase(PurchaseResult.FrequentOperations())

                    "6001" -> callback.onPurchase(PurchaseResult.Cancel())

                    "4001" -> callback.onPurchase(PurchaseResult.NotInstallAli())
                    else -> {}
                }
            }

        }
    }


    override fun onDestroy() {

    }
}
