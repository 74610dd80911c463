/*
 * Runs a one-time product purchase in the activity's lifecycle coroutine scope and reports the
 * outcome through a boolean callback. The coroutine runs on Dispatchers.Main, so the toasts and
 * the callback run on the main thread, and the scope is cancelled when the activity's lifecycle is
 * destroyed.
 */
package com.melbeno.idphoto.utils.oneTimePurchase

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.logic.purchase.FunctionKit
import com.ralbenex.accountservices.logic.purchase.PurchaseKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneTimePurchaseUtils {
    companion object {
        val TAG = "OneTimePurchaseUtils"
        fun oneTimePurchase(
            fragmentActivity: FragmentActivity,
            productId: String,
            paySucceed: (Boolean) -> Unit
        ) {
            fragmentActivity.lifecycleScope.launch(Dispatchers.Main) {
                // The function lookup result is only logged; nothing below reads it.
                FunctionKit.getFunction(productId).also {
                    Log.d(TAG, "FunctionKit.getFunction-1=$it")
                }
                val purchase = PurchaseKit.oneTimePurchase(fragmentActivity, productId)
                // A null result is the only failure case: it shows a fixed toast and passes false.
                if (purchase == null) {
                    Log.d(TAG, "PurchaseKit.oneTimePurchase-2=null")
                    Toast.makeText(fragmentActivity, "购买失败", Toast.LENGTH_SHORT).show()
                    paySucceed(false)
                } else {
                    Log.d(TAG, "PurchaseKit.oneTimePurchase-1=${purchase.code} ${purchase.msg}")
                    Toast.makeText(fragmentActivity, purchase.msg, Toast.LENGTH_SHORT).show()
                    // Any non-null result counts as success whatever its code, and the callback
                    // runs before consumptionFun is called for the same product.
                    paySucceed(true)
                    FunctionKit.consumptionFun(productId)
                }
            }
        }
    }
}
