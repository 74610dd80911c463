/*
 * Dispatches purchases to pay proxies registered by pay type through one shared singleton. init
 * must run before purchaseV2: it stores each proxy under its purchasePayType and sets that type's
 * bit in moduleConfig.payMethod. purchaseV2 records the pay type it dispatched to, and
 * consumeOwnedPurchaseReq and onDestroy later use that recorded type.
 */
package com.ralbenex.accountservices.proxy

import android.util.SparseArray

import androidx.activity.ComponentActivity

import com.ralbenex.accountservices.ModuleConfig
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.utils.AsLog

class PurchaseUtil private constructor() : IPurchasePayProxy {

    companion object {
        val instance by lazy {
            PurchaseUtil()
        }

        private val purchaseMethod = SparseArray<IPurchasePayProxy>()
    }

    private var currentPayType: Int = 0

    fun init(proxy: IPurchasePayProxy, moduleConfig: ModuleConfig) {
        // Registering the same type again replaces the earlier proxy and leaves the mask
        // unchanged.
        purchaseMethod.put(proxy.purchasePayType, proxy)
        // For example, registering type 1 and then type 3 gives 2 and then 2 or 8 = 10.
        moduleConfig.payMethod =
            if (moduleConfig.payMethod == 0) {
                1 shl proxy.purchasePayType
            } else {
                moduleConfig.payMethod or (1 shl proxy.purchasePayType)
            }
    }

    override fun purchaseV2(
        activity: ComponentActivity,
        purchaseReq: PurchaseReq,
        callback: PurchaseCallbackV2
    ) {
        // Pay method 8 is handled by the proxy registered for pay method 1
        val payMethod = purchaseReq.run {
            if (payMethod == 8) {
                1
            } else {
                payMethod
            }
        }
        AsLog.logi("purchaseReq = $payMethod  ${purchaseMethod.get(payMethod)}")
        // When no proxy is registered for the type, nothing is dispatched and the caller gets
        // PayTypeNoSetting instead.
        purchaseMethod.get(payMethod)
            ?.let { proxy ->
                proxy.purchaseV2(activity, purchaseReq, callback)
                // This is set only after a successful lookup, so a failed lookup keeps the
                // previous type for later consume and destroy calls.
                currentPayType = payMethod
            } ?: callback.onPurchase(PurchaseResult.PayTypeNoSetting())
    }

    override fun checkDroppedOrders() {
        super.checkDroppedOrders()
    }

    override fun consumeOwnedPurchaseReq(
        activity: ComponentActivity,
        productID: String,
        data: PurchaseResultData?,
        success: () -> Unit,
        fail: (Exception) -> Unit
    ) {
        // The request's own pay method wins, and the last dispatched type is used otherwise. If no
        // proxy matches, neither success nor fail is ever invoked.
        purchaseMethod.get(data?.purchaseReq?.payMethod ?: currentPayType)?.consumeOwnedPurchaseReq(
            activity, productID, data, success, fail
        )
    }

    /**
     * The dispatcher itself reports type 0, so it is never confused with a registered proxy type.
     */
    override val purchasePayType: Int
        get() = 0

    override fun onDestroy() {
        // Only the proxy of the most recent dispatch is destroyed; any other registered proxies
        // stay as they are.
        purchaseMethod.get(currentPayType)?.onDestroy()
    }
}
