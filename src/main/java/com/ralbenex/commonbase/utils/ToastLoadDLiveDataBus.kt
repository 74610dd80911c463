/*
 * Static facade over named LiveEventBus channels for toast and loading-dialog events. Callers post
 * payloads, and lifecycle-aware observers in UI components receive them. Delayed posts pass the
 * payload's own lifecycle owner along with it.
 */
package com.ralbenex.commonbase.utils

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object ToastLoadDLiveDataBus {

    @JvmStatic
    var logSwitch = false


    /**
     * The toast channel is typed by ToastPostData's class, while the load dialog channel has no
     * explicit type.
     */
    private val Toast: Observable<ToastPostData> = LiveEventBus.get("toast", ToastPostData::class.java)
    private val LOAD_DIALOG: Observable<LoadingDialogPostData> = LiveEventBus.get("load_dialog")
    private val SHOW_LOAD_DIALOG_NO_MASK: Observable<Any> = LiveEventBus.get("show_load_dialog_no_mask")
    private val SHOW_LOAD_DIALOG_TITLE_RES: Observable<Int> = LiveEventBus.get("show_load_dialog_title_res", Int::class.java)
    private val SHOW_LOAD_DIALOG_TITLE_STR: Observable<String> = LiveEventBus.get("SHOW_LOAD_DIALOG_TITLE_STR", String::class.java)
    private val HIDE_LOAD_DIALOG: Observable<Any> = LiveEventBus.get("hide_load_dialog")

    @JvmStatic
    fun observeToast(owner: LifecycleOwner, observer: (ToastPostData)-> Unit) {
        Toast.observe(owner, observer)
    }

    @JvmStatic
    fun postToast(data: ToastPostData) {
        Toast.post(data)
    }

    @JvmStatic
    fun postDelayToast(data: ToastPostData, l: Long) {
        Toast.postDelay(data.own, data, l)
    }

    // ---- loading -----------
    fun observeLoadDialog(owner: LifecycleOwner, observer: (LoadingDialogPostData) -> Unit) {
        LOAD_DIALOG.observe(owner, observer)
    }

    fun postLoadDialog(data: LoadingDialogPostData) {
        LOAD_DIALOG.post(data)
    }

    fun postDelayLoadDialog(data: LoadingDialogPostData, l: Long) {
        // When logSwitch is on, the stack depth is raised to 10 for one log call so that the
        // callers requesting the delayed dialog are printed, then set to 1.
        if (logSwitch){
            LogUtils.getConfig().stackDeep = 10
            LogUtils.e("postDelayLoadDialog")
            LogUtils.getConfig().stackDeep = 1
        }

        // data.own is null unless it was set through create(own) or own().
        LOAD_DIALOG.postDelay(data.own, data, l)
    }
}
