/*
 * Extension functions on IPurchase that send loading-dialog and toast requests to the owner
 * returned by getLoadDialogOwner for the activity, but only when the PurchaseReq flags allow it.
 * showLoadDialog and hideLoadDialog both check showLoadDialog, and toast checks showToast. A
 * disabled flag or a missing owner is logged as an error rather than thrown.
 */
package com.ralbenex.accountservices.proxy

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.commonbase.base.interfaces.getLoadDialogOwner

/**
 * 展示loading dialog
 */
fun IPurchase.showLoadDialog(
    activity: ComponentActivity,
    purchaseReq: PurchaseReq,
    cancelable: Boolean = true,
    delayMillis: Long = 0,
    msg: String? = null
) {
    // The owner is looked up before the flag is checked, so the lookup happens even when dialogs
    // are turned off.
    val onLoadDialogToastOwner = activity.getLoadDialogOwner()
    if (purchaseReq.showLoadDialog) {
        if (onLoadDialogToastOwner != null) {
            onLoadDialogToastOwner.showLoad(msg, cancelable, delayMillis)
        } else {
            // The request asked for a dialog but the activity gives no owner, so nothing is shown
            // and the only trace is this log.
            AsLog.loge("showLoadDialog: onLoadDialogToastOwner is null ,but purchaseReq.getShowLoadDialog() is true")
        }
    } else {
        AsLog.loge(
            "IPurchase",
            "showLoadDialog: purchaseReq.getShowLoadDialog() is false"
        )
    }
}

/**
 * 隐藏 loading dialog
 */
fun IPurchase.hideLoadDialog(activity: ComponentActivity, purchaseReq: PurchaseReq) {
    val onLoadDialogToastOwner = activity.getLoadDialogOwner()
    // Uses the same flag as showLoadDialog, so a dialog shown there is hidden here. If the flag
    // changes between the two calls, a shown dialog can stay open.
    if (purchaseReq.showLoadDialog) {
        if (onLoadDialogToastOwner != null) {
            onLoadDialogToastOwner.hideLoad()
        } else {
            AsLog.loge("hideLoadDialog: onLoadDialogToastOwner is null ,but purchaseReq.getShowLoadDialog() is true")
        }
    } else {
        AsLog.loge(
            "IPurchase",
            "hideLoadDialog: purchaseReq.getShowLoadDialog() is false"
        )
    }
}

/**
 * 展示 toast信息
 */
fun IPurchase.toast(activity: ComponentActivity, purchaseReq: PurchaseReq, msg: String? = null) {
    val onLoadDialogToastOwner = activity.getLoadDialogOwner()
    if (purchaseReq.showToast) {
        // A null msg does nothing and logs nothing, while a missing owner is logged.
        if (msg != null) {
            if (onLoadDialogToastOwner != null) {
                onLoadDialogToastOwner.toast(msg)
            } else {
                AsLog.loge("toast: onLoadDialogToastOwner is null ,but purchaseReq.getShowToast() is true, msg = $msg")
            }
        }
    } else {
        AsLog.loge(
            "IPurchase",
            "toast: purchaseReq.getShowToast() is false"
        )
    }
}
