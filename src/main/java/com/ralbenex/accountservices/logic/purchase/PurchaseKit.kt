/*
 * Builds purchase requests from product data and runs one-time purchases, suspending the caller
 * until the purchase callback reports an outcome. getPurchaseReqV2 turns a ProductDataV2 into a
 * PurchaseReq. It picks a pay method from the module configuration and falls back to a
 * caller-supplied chooser. The oneTimePurchase overloads pass that request to
 * PurchaseManager.purchaseV2 and turn its PurchaseCallbackV2 events into a single suspended
 * result. When order placement reports code -3, the callbacks answer with the Deferred<Boolean>
 * from loginFromPurchase, which completes once the login or phone-binding activity returns.
 * Configuration is read from the shared AccountConfig.instance each time it is needed.
 */
package com.ralbenex.accountservices.logic.purchase

import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.isLogin
import com.ralbenex.accountservices.logic.launchLoginActivityForResult
import com.ralbenex.accountservices.logic.quick.LoginDialog
import com.ralbenex.accountservices.logic.quick.QuickLoginAct
import com.ralbenex.accountservices.manager.purchase.PurchaseManager
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.PurchaseCallbackV2
import com.ralbenex.accountservices.proxy.PurchaseResult
import com.ralbenex.accountservices.proxy.req.ProductInfoReq
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.ralbenex.accountservices.utils.AsLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PurchaseKit {

    /**
     * 是否需要用户指定支付方式
     */
    @JvmStatic
    fun isNeedAppointPayMethod(): Boolean {
        // True only when both hasAlipay and hasWxpay are set. That is the same condition under
        // which getPurchaseReqV2 may call its chooser, so oneTimePurchase callers must then pass a
        // non-zero payMethod.
        return AccountConfig.instance.moduleConfig.let { it.hasAlipay && it.hasWxpay }
    }

    /**
     * 获取支付 PurchaseReq
     */
    @JvmStatic
    suspend inline fun getPurchaseReqV2(
        productDataV2: ProductDataV2,
        crossinline chooseDialogShow: suspend CoroutineScope.(ProductDataV2) -> Int
    ): PurchaseReq? {
        // Runs on Dispatchers.Default. Each branch below returns the request early, so the first
        // matching rule decides the pay method, in this order: isGoogle, isHuawei, isXiaoMi,
        // payType 12, the single-channel flags, then the chooser.
        return withContext(Dispatchers.Default) {
            val moduleConfig = AccountConfig.instance.moduleConfig
            PurchaseReq().apply {
                setShowLoadDialog(true)
                setShowToast(true)
                this.setProductDataV2(productDataV2)
                productDataV2.pid?.let {
                    setProductId(it.toInt().toString())
                }
                setProductName(productDataV2.subject + "-" + productDataV2.title + "}")
                setProductPrice(productDataV2.price)
                // Product type maps to price type: 1001 or 1002 give 0, 1201 gives 1, 1101 gives
                // 2, and any other type also gives 0.
                setPriceType(
                    when (productDataV2.productType) {
                        1001, 1002 -> 0
                        1201 -> 1
                        1101 -> 2
                        else -> 0
                    })
                productDataV2.payType?.let {
                    setPayType(it.toInt())
                }
                if (moduleConfig.isGoogle) {
                    setPayMethod(9)
                    return@withContext this
                }
                if (moduleConfig.isHuawei) {// 优先华为支付
                    // On Huawei, product types 1101 and 1001 always get method 7. Other types get
                    // 10 only when hasHWPaymentService is set, otherwise 7; for example, type 1201
                    // with the service present yields 10.
                    if (productDataV2.productType != 1101 && productDataV2.productType != 1001) {
                        if (moduleConfig.hasHWPaymentService) {
                            setPayMethod(10)
                            return@withContext this
                        }
                    }
                    setPayMethod(7)
                    return@withContext this
                } else {
                    // Reached only when isHuawei is false. isXiaoMi then gives method 3 without
                    // looking at payType.
                    if (moduleConfig.isXiaoMi) {
                        setPayMethod(3)
                        return@withContext this
                    }
                }
                // Checked before the channel flags, so payType 12 forces method 8 even when both
                // hasAlipay and hasWxpay are set.
                if (productDataV2.payType?.toInt() == 12) {
                    setPayMethod(8)
                    return@withContext this
                }
                // Taken whenever at least one of hasAlipay and hasWxpay is false. Flags are tried
                // in the order hasOppoPay, hasVivoPay, hasAlipay, hasWxpay; if none is set, the
                // request is still returned with no pay method assigned.
                if (!moduleConfig.hasAlipay || !moduleConfig.hasWxpay) {//只有一个渠道
                    if (moduleConfig.hasOppoPay) {
                        setPayMethod(4)
                        return@withContext this
                    }
                    if (moduleConfig.hasVivoPay) {
                        setPayMethod(5)
                        return@withContext this
                    }
                    if (moduleConfig.hasAlipay) {
                        setPayMethod(1)
                        return@withContext this
                    }
                    if (moduleConfig.hasWxpay) {
                        setPayMethod(2)
                        return@withContext this
                    }
                    return@withContext this
                }
                // Reached only when both hasAlipay and hasWxpay are set, matching
                // isNeedAppointPayMethod. The chooser runs in this Default-dispatcher scope. A
                // result of 0 means nothing was chosen and makes the whole call return null; any
                // other value is stored as the pay method as given.
                val chosenMethod = chooseDialogShow.invoke(this@withContext, productDataV2)
                if (chosenMethod == 0) {
                    AsLog.logi("no choose method")
                    return@withContext null
                }
                setPayMethod(chosenMethod)
            }
        }
    }

    @JvmStatic
    fun purchaseV2(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallbackV2) {
        // Launched in the activity's lifecycleScope on the main dispatcher, so the work is
        // cancelled with the activity. purchaseV2Suspend instead runs in the caller's own
        // coroutine.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            PurchaseManager.purchaseV2(activity, purchaseReq, callback)
        }
    }

    @JvmStatic
    suspend fun purchaseV2Suspend(activity: ComponentActivity, req: PurchaseReq, callback: PurchaseCallbackV2) {
        PurchaseManager.purchaseV2(activity, req, callback)
    }

    @JvmStatic
    suspend fun obtainProductInfo(productInfoReq: ProductInfoReq): Result<List<ProductDataV2>> {
        return PurchaseManager.obtainProductInfo(productInfoReq)
    }

    /**
     * 一次性购买
     */
    @JvmStatic
    suspend fun oneTimePurchase(activity: ComponentActivity, productId: String, payMethod: Int = 0): PurchaseResult? {
        // With both channels available, a zero payMethod would make the chooser below return 0 and
        // getPurchaseReqV2 return null. The call is therefore refused up front with a toast.
        if (isNeedAppointPayMethod() && payMethod == 0) {
            Toast.makeText(AccountConfig.instance.context, "请设置支付方式", Toast.LENGTH_SHORT).show()
            return null
        }
        // A failed lookup Result becomes null through getOrNull, and the function then returns
        // null.
        val productData = OrderServicesV2.getProductByProductIds(productId).getOrNull()
            ?.let {
                // A null or empty data list returns null from oneTimePurchase. Only the first
                // product is used.
                return@let it.data?.firstOrNull() ?: return@oneTimePurchase null
            } ?: return null
        if (isNeedAppointPayMethod() && payMethod == 0) {
            Toast.makeText(AccountConfig.instance.context, "请设置支付方式", Toast.LENGTH_SHORT).show()
            return null
        }
        // The chooser ignores the product and simply returns payMethod, so no dialog appears. The
        // value matters only when both hasAlipay and hasWxpay are set and no earlier rule in
        // getPurchaseReqV2 applied.
        val req = getPurchaseReqV2(productData) { payMethod } ?: return null
        // Suspends until a callback calls resume. The continuation may be resumed at most once,
        // because suspendCoroutine throws on a second resume.
        return suspendCoroutine { con ->
            oneTimePurchase(activity, req, object : PurchaseCallbackV2 {

                override fun onPlaceOrderError(code: Int, errorMsg: String) {
                    AsLog.loge("onPlaceOrderError code $code errorMsg $errorMsg")
                    // Code -3 returns without resuming, so the coroutine stays suspended. Login
                    // for that code is handled in onPlaceOrderErrorSuspend.
                    if (code == -3) {// -3 需要登录
                        return
                    }
                    con.resume(null)
                }

                override suspend fun onPlaceOrderErrorSuspend(code: Int, errorMsg: String?): Deferred<Boolean> {
                    AsLog.loge("onPlaceOrderError need login")
                    // For -3 the caller receives the Deferred from loginFromPurchase, which
                    // completes true only on a successful login result. Other codes use the
                    // interface's default.
                    return if (code == -3) {// -3 需要登录
                        loginFromPurchase(activity)
                    } else {
                        super.onPlaceOrderErrorSuspend(code, errorMsg)
                    }
                }

                // Order success does not resume. Only onPurchase, or an order error other than -3,
                // ends the suspension.
                override fun onPlaceOrderSuccess(orderData: OrderData) {
                }

                override fun onPurchase(purchaseResult: PurchaseResult) {
                    AsLog.logi("purchaseResult $purchaseResult")
                    // 1000 resumes with the result. 1006 and 2005 do not resume, so the caller
                    // keeps waiting for a further callback. Every other code resumes with null.
                    when (purchaseResult.code) {
                        1000 -> {
                            con.resume(purchaseResult)
                        }

                        1006,
                        2005 -> {

                        }

                        else -> con.resume(null)
                    }
                }

                override fun onSkip() {
                    super.onSkip()
                }
            })
        }
    }

    /**
     * 一次性购买
     */
    @JvmStatic
    suspend inline fun oneTimePurchase(activity: ComponentActivity, productData: ProductDataV2, payMethod: Int = 0): PurchaseResult? {
        // Same flow as the productId overload but without the lookup: the given product is used
        // directly, and results are handled the same way.
        if (isNeedAppointPayMethod() && payMethod == 0) {
            Toast.makeText(AccountConfig.instance.context, "请设置支付方式", Toast.LENGTH_SHORT).show()
            return null
        }
        val req = getPurchaseReqV2(productData) { payMethod } ?: return null
        return suspendCoroutine { con ->
            oneTimePurchase(activity, req, object : PurchaseCallbackV2 {

                override fun onPlaceOrderError(code: Int, errorMsg: String) {
                    AsLog.loge("onPlaceOrderError code $code errorMsg $errorMsg")
                    if (code == -3) {// -3 需要登录
                        return
                    }
                    con.resume(null)
                }

                override suspend fun onPlaceOrderErrorSuspend(code: Int, errorMsg: String?): Deferred<Boolean> {
                    AsLog.loge("onPlaceOrderError need login")
                    return if (code == -3) {// -3 需要登录
                        loginFromPurchase(activity)
                    } else {
                        super.onPlaceOrderErrorSuspend(code, errorMsg)
                    }
                }

                override fun onPlaceOrderSuccess(orderData: OrderData) {
                }

                override fun onPurchase(purchaseResult: PurchaseResult) {
                    AsLog.logi("purchaseResult $purchaseResult")
                    when (purchaseResult.code) {
                        1000 -> {
                            con.resume(purchaseResult)
                        }

                        1006,
                        2005 -> {

                        }

                        else -> con.resume(null)
                    }
                }

                override fun onSkip() {
                    super.onSkip()
                }
            })
        }
    }

    /**
     * 一次性购买
     */
    @JvmStatic
    suspend inline fun oneTimePurchase(activity: ComponentActivity, req: PurchaseReq): PurchaseResult? {
        // Takes a ready-made request, so no pay-method check happens here; the request keeps
        // whatever pay method the caller set.
        return suspendCoroutine { con ->
            oneTimePurchase(activity, req, object : PurchaseCallbackV2 {

                override fun onPlaceOrderError(code: Int, errorMsg: String) {
                    AsLog.loge("onPlaceOrderError code $code errorMsg $errorMsg")
                    if (code == -3) {// -3 需要登录
                        return
                    }
                    con.resume(null)
                }

                override suspend fun onPlaceOrderErrorSuspend(code: Int, errorMsg: String?): Deferred<Boolean> {
                    AsLog.loge("onPlaceOrderError need login")
                    return if (code == -3) {// -3 需要登录
                        loginFromPurchase(activity)
                    } else {
                        super.onPlaceOrderErrorSuspend(code, errorMsg)
                    }
                }

                override fun onPlaceOrderSuccess(orderData: OrderData) {
                }

                override fun onPurchase(purchaseResult: PurchaseResult) {
                    AsLog.logi("purchaseResult $purchaseResult")
                    when (purchaseResult.code) {
                        1000 -> {
                            con.resume(purchaseResult)
                        }

                        1006,
                        2005 -> {

                        }

                        else -> con.resume(null)
                    }
                }

                override fun onSkip() {
                    super.onSkip()
                }
            })
        }
    }

    /**
     * Non-suspending entry point that the suspend overloads call with their callback object. It
     * passes straight to PurchaseManager.purchaseV2 on the calling thread.
     */
    @JvmStatic
    fun oneTimePurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallbackV2) {
        PurchaseManager.purchaseV2(activity, purchaseReq, callback)
    }

    @JvmStatic
    fun ifCurVipButNoLoginShowDialog(activity: ComponentActivity): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        // A logged-in user gets false at once, so true is only possible after a login started by
        // this call.
        if (activity.isLogin()) {
            deferred.complete(false)
            return deferred
        }
        // 原生层决定调用哪个回调
        JniLib.m(activity, {
            // This lambda completes false without showing any UI.
            deferred.complete(false)
        }, {
            // This lambda shows LoginDialog. Accepting launches the login activity and completes
            // true only for result code 888; declining completes false.
            LoginDialog(activity).apply {
                listener = { _, login ->
                    if (login) {
                        activity.launchLoginActivityForResult(activity,
                            activity.activityResultRegistry, {
                                deferred.complete(it.resultCode == 888)
                            })
                    } else {
                        deferred.complete(false)
                    }
                }
            }.show()
        })
        return deferred
    }

    /**
     * 登录 成功返回结果 true
     */
    @JvmStatic
    fun loginFromPurchase(activity: ComponentActivity): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        // && binds tighter than ||. The quick-login path is therefore taken when the Huawei
        // agreement and module flags are both set, or when the Xiaomi agreement flag and
        // hasXiaomiPay are both set; otherwise the regular login activity below is used.
        if ((AccountConfig.instance.agreementConfig.isHuawei && AccountConfig.instance.moduleConfig.isHuawei
                    || AccountConfig.instance.agreementConfig.isXiaomi && AccountConfig.instance.moduleConfig.hasXiaomiPay)
        ) {
            QuickLoginAct.getQuickActivityResultLauncher(activity, activity, activity.activityResultRegistry, {
                // Result 888 completes true, 889 moves on to phone binding, and any other code
                // completes false.
                if (it.resultCode == 888) {
                    deferred.complete(true)
                    return@getQuickActivityResultLauncher
                }
                if(it.resultCode == 889){
                    // Declared before registering so the callback can reach its own launcher and
                    // unregister it after its single result. Registering with a plain key, rather
                    // than against a lifecycle owner, needs this manual unregister to remove the
                    // entry from the registry.
                    var activityResultLauncher: ActivityResultLauncher<Intent>? = null
                    activityResultLauncher = activity.activityResultRegistry.register("activity_rq#bind_phone", ActivityResultContracts.StartActivityForResult(),
                        ActivityResultCallback {
                            // Here the deferred's value comes from the bind-phone result, again
                            // true only for 888.
                            if (it.resultCode == 888) {
                                deferred.complete(true)
                            } else {
                                deferred.complete(false)
                            }
                            activityResultLauncher?.unregister()
                            activityResultLauncher = null
                        })
                    activityResultLauncher?.launch(
                        Intent(
                            activity,
                            AccountConfig.instance.loginConfig.bindPhoneActivity
                        )
                    )
                    return@getQuickActivityResultLauncher
                }
                deferred.complete(false)
            })
            return deferred
        }
        // Fallback login: result 888 completes true, and anything else completes false.
        activity.launchLoginActivityForResult(activity, activity.activityResultRegistry) {
            if (it.resultCode == 888) {
                deferred.complete(true)
                return@launchLoginActivityForResult
            }
            deferred.complete(false)
        }
        return deferred
    }
}
