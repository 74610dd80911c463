/*
 * Gives app-wide event channels on LiveEventBus, with helpers to post to them. Named string keys
 * back the fixed channels for errors, toasts, the loading dialog, pager position and closing the
 * welcome screen. Typed events are sent on channels keyed by their class. Senders and observers
 * only meet when they use the same key and type.
 */
package com.ralsato.common_utils.livedatabus

import androidx.annotation.StringRes
import com.ralsato.common_utils.jump.BaseEvent
import com.ralsato.common_utils.jump.MainEvent
import com.ralsato.common_utils.jump.PurchaseEvent
import com.ralsato.common_utils.jump.UserEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object LiveDataBusUtil {
    /**
     * Each property is fetched once, when the object first loads, and then reused by the helpers
     * below.
     */
    @JvmStatic
    val APP_ERROR: Observable<String> = LiveEventBus.get("appError", String::class.java)
    @JvmStatic
    val ToastStr: Observable<String> = LiveEventBus.get("toastStr", String::class.java)
    @JvmStatic
    val ToastRes: Observable<Int> = LiveEventBus.get("toastRes", Int::class.java)
    /**
     * The payload carries no meaning; showLoad() sends true only as a signal.
     */
    @JvmStatic
    val SHOW_LOAD_DIALOG: Observable<Any> =
        LiveEventBus.get("show_load_dialog", Any::class.java)
    @JvmStatic
    val SHOW_LOAD_DIALOG_NO_MASK: Observable<Any> =
        LiveEventBus.get("show_load_dialog_no_mask", Any::class.java)
    /**
     * The titled variants use their own channels, separate from SHOW_LOAD_DIALOG, so a dialog host
     * has to observe each one to react to all of them.
     */
    @JvmStatic
    val SHOW_LOAD_DIALOG_TITLE_RES: Observable<Int> =
        LiveEventBus.get("show_load_dialog_title_res", Int::class.java)
    @JvmStatic
    val SHOW_LOAD_DIALOG_TITLE_STR: Observable<String> =
        LiveEventBus.get("show_load_dialog_title_str", String::class.java)
    @JvmStatic
    val HIDE_LOAD_DIALOG: Observable<Any> =
        LiveEventBus.get("hide_load_dialog", Any::class.java)

    @JvmStatic
    val MAIN_PAGER_CHANGE_POSITION: Observable<Int> =
        LiveEventBus.get("main_pager_change_position", Int::class.java)

    @JvmStatic
    val WELCOME_ACTIVITY_FINISH: Observable<Any> = LiveEventBus.get("welcome_activity_finish", Any::class.java)


    /**
     * The channel is chosen by the event's runtime class. A MainEvent therefore reaches MainEvent
     * observers, not observers subscribed with BaseEvent.
     */
    @JvmStatic
    fun <T : BaseEvent> post(event: T) {
        LiveEventBus.get(event.javaClass).post(event)
    }

    /**
     * Both extras stay at -1 here, so notEmpty() is false. To send the extras, call
     * post(MainEvent(type, dialogType, shareType)).
     */
    @JvmStatic
    fun postMainEvent(type: Int) {
        LiveEventBus.get(MainEvent::class.java).post(MainEvent(type))
    }

    @JvmStatic
    fun postUserEvent(type: Int) {
        LiveEventBus.get(UserEvent::class.java).post(UserEvent(type))
    }

    @JvmStatic
    fun postPurchaseEvent(type: Int) {
        LiveEventBus.get(PurchaseEvent::class.java).post(PurchaseEvent(type))
    }

    /**
     * Use this overload for an event that already has purchaseData set; the type-only overload
     * cannot carry it.
     */
    @JvmStatic
    fun postPurchaseEvent(event: PurchaseEvent) {
        LiveEventBus.get(PurchaseEvent::class.java).post(event)
    }

    @JvmStatic
    fun toast(str: String) {
        ToastStr.post(str)
    }

    @JvmStatic
    fun toast(@StringRes resId: Int) {
        ToastRes.post(resId)
    }

    /**
     * 显示loading弹窗
     */
    @JvmStatic
    fun showLoad() {
        SHOW_LOAD_DIALOG.post(true)
    }

    /**
     * 显示loading弹窗 不显示遮罩层
     */
    @JvmStatic
    fun showLoadNoMask() {
        SHOW_LOAD_DIALOG_NO_MASK.post(true)
    }

    @JvmStatic
    fun showLoad(@StringRes resId: Int) {
        SHOW_LOAD_DIALOG_TITLE_RES.post(resId)
    }

    @JvmStatic
    fun showLoad(str: String) {
        SHOW_LOAD_DIALOG_TITLE_STR.post(str)
    }

    /**
     * 隐藏loading弹窗
     */
    @JvmStatic
    fun hideLoad() {
        HIDE_LOAD_DIALOG.post(true)
    }

}
