/*
 * Runs a subscription purchase. After a login check and a check for permanent membership, it
 * places an order through OrderServicesV2 and then hands payment to PurchaseUtil through a proxy
 * callback. On result 3005 the proxy registers a lifecycle observer that queries the subscription
 * state each time the activity resumes. On result 1000 it queries at once. aliSubQueryV2 turns the
 * query result into a success or failure for the caller, retries once, and removes the observer
 * when it finishes.
 */
package com.ralbenex.accountservices.alisub

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.BasePurchase
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.proxy.IPurchase
import com.ralbenex.accountservices.proxy.PurchaseCallbackV2
import com.ralbenex.accountservices.proxy.PurchaseResult
import com.ralbenex.accountservices.proxy.PurchaseUtil
import com.ralbenex.accountservices.proxy.hideLoadDialog
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.proxy.showLoadDialog
import com.ralbenex.accountservices.proxy.toast
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.google.auto.service.AutoService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * AutoService generates the ServiceLoader entry that lets this class be found as an IPurchase
 * implementation.
 */
@AutoService(IPurchase::class)
class AliSubPurchase : BasePurchase {

    override val purchaseClass: Int
        get() = 32


    /**
     * Everything runs in the activity's lifecycleScope, so the whole flow is cancelled when the
     * activity is destroyed; the loading dialog shown first is hidden on each exit path the caller
     * is told about below.
     */
    override fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallbackV2) {
        activity.lifecycleScope.launch {

            showLoadDialog(activity, purchaseReq)

            // A null or empty token reports code -3 twice, once plainly and once as a suspend
            // call. If the awaited answer is false, the flow ends with -4; if it is true, the flow
            // goes on to the membership check.
            val token = AccountDataMeter.getToken()
            if (token.isNullOrEmpty()) {
                val msg = PurchaseResult.NoLogin().msg
                callback.onPlaceOrderError(-3, msg)
                toast(activity, purchaseReq, msg)
                val res = callback.onPlaceOrderErrorSuspend(-3, msg)
                if (!res.await()) {
                    hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(-4, PurchaseResult.CancelLogin().msg)
                    return@launch
                }
            }

            var dataMeter = AccountDataMeter
            var memPer = dataMeter.getMemPer()
            // memPer is a nullable Boolean, and null counts as not permanent, so only an explicit
            // true blocks the purchase with code 1008.
            if (memPer != null && memPer) {
                toast(activity, purchaseReq, PurchaseResult.AlreadyPermanentMemErr().msg)
                callback.onPlaceOrderError(1008, PurchaseResult.AlreadyPermanentMemErr().msg)
                hideLoadDialog(activity, purchaseReq)
                return@launch
            }

            // Wraps the caller's callback so that place-order errors also toast and hide the
            // dialog, and so that payment results are routed to the subscription-state query where
            // needed.
            var vProxy = object : PurchaseCallbackV2 {
                override fun onPlaceOrderError(code: Int, errorMsg: String) {
                    toast(activity, purchaseReq, errorMsg)
                    hideLoadDialog(activity, purchaseReq)
                    callback.onPlaceOrderError(code, errorMsg)

                }

                override fun onPlaceOrderSuccess(orderData: OrderData) {
                    callback.onPlaceOrderSuccess(orderData)

                }

                override fun onSkip() {
                    callback.onSkip()
                }

                override fun onPurchase(purchaseResult: PurchaseResult) {
                    // Code 3005 defers the state query until the activity resumes, as happens when
                    // the user returns from the payment screen.
                    if (purchaseResult.code == 3005) {
                        var observer: DefaultLifecycleObserver? = null
                        // The 500 ms delay followed by ensureActive lets a cancel from onPause
                        // stop the query before it is sent. The query only runs if a token is
                        // present and the observer has been assigned.
                        val resumeAction: suspend CoroutineScope.() -> Unit = {
                            try {
                                callback.onPurchase(PurchaseResult.Confirming())
                                delay(500)
                                ensureActive()
                                val token = AccountDataMeter.getToken()
                                if (token != null) {
                                    observer?.let {
                                        aliSubQueryV2(true, purchaseReq, activity, callback, it)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // resumeTime and job belong to this observer only, and they pair each
                        // resume with at most one pending query.
                        observer = object : DefaultLifecycleObserver {

                            var resumeTime:Long = 0
                            var job: Job? =null


                            override fun onCreate(owner: LifecycleOwner) {
                                super.onCreate(owner)

                            }

                            override fun onDestroy(owner: LifecycleOwner) {
                                super.onDestroy(owner)

                            }

                            override fun onStart(owner: LifecycleOwner) {
                                super.onStart(owner)
                            }

                            override fun onStop(owner: LifecycleOwner) {
                                super.onStop(owner)
                            }

                            override fun onResume(owner: LifecycleOwner) {
                                super.onResume(owner)

                                // onPause compares the current time with this stamp. For example,
                                // a resume at 10,000 ms and a pause at 10,300 ms differ by 300 ms,
                                // which is under 500, so the query is cancelled.
                                resumeTime = System.currentTimeMillis()
                                // Cancelling the earlier job keeps repeated resumes from running
                                // overlapping queries.
                                job?.cancel()

                                job = activity.lifecycleScope.launch(Dispatchers.Main, block = resumeAction)
                            }

                            override fun onPause(owner: LifecycleOwner) {
                                super.onPause(owner)
                                // A pause right after resuming drops the pending state query
                                if ((System.currentTimeMillis() - resumeTime) < 500) {
                                    job?.cancel()
                                    job = null
                                }
                            }
                        }
                        showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Confirming().msg)
                        // If the activity is already resumed, addObserver replays onResume right
                        // away, so the query is scheduled at once.
                        activity.lifecycle.addObserver(observer)
                    }

                    // Code 1000 queries the state at once with no observer and returns, so the
                    // generic handling below is skipped.
                    if (purchaseResult.code == 1000) {
                        showLoadDialog(activity, purchaseReq, msg = PurchaseResult.Confirming().msg)
                        activity.lifecycleScope.launch {
                            aliSubQueryV2(true, purchaseReq, activity, callback)
                        }
                        return
                    }

                    toast(activity, purchaseReq, purchaseResult.msg)
                    hideLoadDialog(activity, purchaseReq)
                    callback.onPurchase(purchaseResult)

                }

            }

            val productId: String = purchaseReq.productId
            val orderResult = OrderServicesV2.order(productId)
            if (orderResult.isSuccess) {
                val orderData = orderResult.getOrNull()?.data
                if (orderData != null) {
                    // The order data is stored on the request before payment because aliSubQueryV2
                    // later reads its signType.
                    purchaseReq.setOrderDataV2(orderData)
                    callback.onPlaceOrderSuccess(orderData)

                    PurchaseUtil.instance.purchaseV2(activity, purchaseReq, vProxy)
                } else {
                    // In this branch the order call succeeded but returned no data, so
                    // exceptionOrNull is null and the message sent is "".
                    callback.onPlaceOrderError(
                        2007,
                        orderResult.exceptionOrNull()?.message ?: ""
                    )
                }
            }else{
                callback.onPlaceOrderError(2007,  orderResult.exceptionOrNull()?.message ?: "")
                toast(activity,purchaseReq, orderResult.exceptionOrNull()?.message ?: "" )
                hideLoadDialog(activity, purchaseReq)
            }
        }
    }


    /**
     * Queries the Alipay subscription state; when [canRetry] is set, a failed query
     * is repeated once after a second.
     */
     suspend fun aliSubQueryV2(
        canRetry: Boolean,
        req: PurchaseReq,
        activity: ComponentActivity,
        callback: PurchaseCallbackV2,
        observer: DefaultLifecycleObserver? = null
    ) {

        // A query counts as failed when the call fails, the data is null, or the state is not
        // normal and signType is not "pay-to-sign"; each of these falls through to the retry logic
        // below.
        val subStateResult = OrderServicesV2.aliSubQuery(req.productId)
        if (subStateResult.isSuccess) {
            subStateResult.getOrNull()?.data?.let { subInfoData ->

                if (subInfoData.isAliSubStateNormal()) {
                    toast(activity, req, PurchaseResult.SubSignSuccess().msg)
                    callback.onPurchase(PurchaseResult.SubSignSuccess())
                    hideLoadDialog(activity, req)
                    // The observer is removed on every final outcome so that later resumes do not
                    // query again.
                    observer?.let {
                        activity.lifecycle.removeObserver(it)
                    }
                    return
                } else {
                    val orderDataV2 = req.orderDataV2
                    // Even when the subscription state is not normal, a "pay-to-sign" order is
                    // reported as a successful purchase.
                    if (orderDataV2?.signType == "pay-to-sign") {
                        toast(activity, req, PurchaseResult.PurchaseSuccess().msg)
                        hideLoadDialog(activity, req)
                        callback.onPurchase(PurchaseResult.PurchaseSuccess())
                        observer?.let {
                            activity.lifecycle.removeObserver(it)
                        }
                        return
                    }

                }
            }
        }

        // The second attempt always arrives here with canRetry false, so there are at most two
        // queries per call: a first failure, a 1000 ms wait, then a final SubSignFail.
        if (!canRetry){
            toast(activity, req, PurchaseResult.SubSignFail().msg)
            callback.onPurchase(PurchaseResult.SubSignFail())
            hideLoadDialog(activity, req)
            observer?.let {
                activity.lifecycle.removeObserver(it)
            }
            return
        }

        // This interim result tells the caller that the first query failed and a retry is coming;
        // the dialog stays visible.
        callback.onPurchase(PurchaseResult.SubStateFindRetryFail())

        delay(1000)
        aliSubQueryV2(false, req, activity, callback, observer)
        return
    }

}
