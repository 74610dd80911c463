package com.ralsato.common_utils

import android.app.Activity

/**
 * Starts an in-app payment through the store's billing service for the pay type (3 is Xiaomi).
 * No billing service is bundled with this build, so every purchase ends in onError and nothing
 * is ever reported as bought.
 */
object PurchaseUtil {

    interface PurchaseCallback {
        fun onSuccess()
        fun onError(errorMsg: String)
    }

    /**
     * args are what the pay type needs: the purchase type, or the order number and product id of
     * a subscription order.
     */
    @JvmStatic
    fun purchase(activity: Activity, payType: Int, callback: PurchaseCallback, vararg args: Any?) {
        L.e("PurchaseUtil", "purchase payType=$payType args=${args.toList()}: no billing service")
        callback.onError("Payment is not available")
    }
}
