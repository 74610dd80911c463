/*
 * Singleton that wraps account and purchase requests. Each request method may show the callback's
 * dialog, then calls AccountServer with the token from MMKVUtils and sends the reply through
 * PayObserver. PayObserver hides the dialog and passes success or failure to a
 * BaseHelper.BaseCallback. checkIfNewUserMi sets BaseApp.ifNewUser from the purchase log.
 * payMiSubOrder works in two steps: the server creates a subscription order, and then
 * PurchaseUtil.purchase starts with that order's outTradeNo and productId.
 */
package com.melbeno.idphoto.ui.mine

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.net.BaseObserver
import com.melbeno.idphoto.utils.AccountServer
import com.ralsato.common_base.net.moudle.BaseModel
import com.ralsato.common_base.net.moudle.LoginStatusListModel
import com.ralsato.common_base.net.moudle.MiSubModel
import com.ralsato.common_base.net.moudle.PayLogModel
import com.ralsato.common_base.net.moudle.PayStatusModel
import com.ralsato.common_base.utils.MMKVUtils
import com.ralsato.common_utils.PurchaseUtil

object PayHelper {


    /**
     * The dialog is always shown when a callback is given, and PayObserver hides it when the reply
     * or an exception arrives.
     */
    fun getXMVipList(callback: BaseHelper.BaseCallback<LoginStatusListModel>?) {
        callback?.showDialog()
        // PayObserver is abstract, so an empty anonymous subclass is needed to create one.
        AccountServer.getXmVipList(MMKVUtils.getToken(), object : PayObserver<LoginStatusListModel>(callback) {})
    }

    // 用来检查用户购买记录
    fun getBuyLog(ifShowDialog: Boolean, callback: BaseHelper.BaseCallback<PayLogModel>?) {
        // When ifShowDialog is false, PayObserver's hideDialog still runs. With no HUD created it
        // dismisses nothing.
        if (ifShowDialog) {
            callback?.showDialog()
        }
        AccountServer.getBuyLog2(MMKVUtils.getToken(), object : PayObserver<PayLogModel>(callback) {})
    }

    fun checkIfNewUserMi() {
        getBuyLog(true, object : BaseHelper.BaseCallback<PayLogModel>() {
            override fun success(payLog: PayLogModel) {
                super.success(payLog)
                // The flag is reset to false first and set to true only when the log is null or
                // empty. For example, an empty data list gives true, and a list with one entry
                // gives false.
                BaseApp.ifNewUser = false
                if (payLog.data.isNullOrEmpty()) {
                    BaseApp.ifNewUser = true
                } else {
                    payLog.data.forEach {
                        if (!it.productId.isNullOrBlank() && it.productId.contains("sub")) {
                            BaseApp.ifNewUser = false
                        }
                    }
                }
            }
        })
    }


    // 发起小米支付并且获取回调
    fun payMiOrder(
        activity: AppCompatActivity,
        fragment: Fragment?,
        payOrderCallback: PurchaseUtil.PurchaseCallback,
        purchaseType: Int
    ) {
        // PurchaseUtil's onSuccess and onError are passed straight to payOrderCallback, and
        // purchaseType is handed on unchanged.
        PurchaseUtil.purchase(activity, 3, object : PurchaseUtil.PurchaseCallback {
            override fun onSuccess() {
                payOrderCallback.onSuccess()
            }

            override fun onError(errorMsg: String) {
                payOrderCallback.onError(errorMsg)
            }

        }, purchaseType)
    }

    // 发起小米订阅支付并且获取回调
    fun payMiSubOrder(
        activity: AppCompatActivity,
        fragment: Fragment?,
        product: LoginStatusListModel.DataBean,
        callback1: BaseHelper.BaseCallback<MiSubModel>?,
        callback2: BaseHelper.BaseCallback<PayStatusModel>?
    ) {
        val token = MMKVUtils.getToken()
        val productId = product.productId
        // No dialog is shown for this request. Because onSuccess is overridden without calling
        // super, callback1 does not receive success, hideDialog or a toast when the order is
        // created; it hears only about exceptions.
        AccountServer.payMiSubOrder(token,
            productId,
            object : PayObserver<MiSubModel>(callback1) {
                override fun onSuccess(response: MiSubModel?) {
                    // A null response starts no purchase and reports no failure.
                    if (response != null) {
                        PurchaseUtil.purchase(activity,
                            3,
                            object : PurchaseUtil.PurchaseCallback {
                                override fun onSuccess() {

                                }

                                override fun onError(errorMsg: String) {
                                    // Here callback is PayObserver's own property, so purchase
                                    // errors reach callback1 as a toast, then failed(-1), then
                                    // hideDialog.
                                    callback?.toast(errorMsg)
                                    callback?.failed(-1, errorMsg)
                                    callback?.hideDialog()
                                }
                            },
                            response.data.outTradeNo,
                            response.data.productId
                        )
                    }
                }
            })
    }

    /**
     * On success the dialog is hidden first, then success runs unless isCheckData is true, and
     * then response.msg is toasted when isShowSuccessToast is true. A null response goes to
     * failed(-1, "response is null").
     */
    abstract class PayObserver<T : BaseModel>(var callback: BaseHelper.BaseCallback<T>?, val isShowSuccessToast: Boolean = true, val isCheckData: Boolean = false) : BaseObserver<T>() {

        override fun onSuccess(response: T?) {
            callback?.hideDialog()
            if (response != null) {
                if (!(isCheckData)) {
                    callback?.success(response)
                }
                if (isShowSuccessToast) {
                    callback?.toast(response.msg)
                }
            } else {
                callback?.failed(-1, "response is null")
            }
        }

        /**
         * BaseObserver's handling runs first. Note that the callback's failed takes the code
         * before the message, the reverse of this method's order.
         */
        override fun onException(message: String, code: Int) {
            super.onException(message, code)
            callback?.hideDialog()
            callback?.failed(code, message)
        }
    }

}
