/*
 * Contract for a screen that owns an optional ILoadDialog and can show toasts. The showLoad
 * overloads take a text message, a string resource or no message. Each delayShowLoad forwards to
 * the matching showLoad, with a default delay of 500 instead of 0.
 */
package com.ralbenex.commonbase.base.interfaces

import androidx.annotation.StringRes

interface OnLoadDialogToastOwner {

    val loadDialog: ILoadDialog?

    fun showLoad(cancelable: Boolean = true, delay: Long = 0L)

    /**
     * This is the same call as showLoad, and only the default delay differs, so passing delay = 0
     * gives exactly showLoad's default call.
     */
    fun delayShowLoad(cancelable: Boolean = true, delay: Long = 500L) {
        showLoad(cancelable, delay)
    }

    fun showLoad(message: String?, cancelable: Boolean = true, delay: Long = 0)

    fun delayShowLoad(message: String?, cancelable: Boolean = true, delay: Long = 500L) {
        showLoad(message, cancelable, delay)
    }

    fun showLoad(@StringRes messageRes: Int, cancelable: Boolean = true, delay: Long = 0)

    fun delayShowLoad(@StringRes messageRes: Int, cancelable: Boolean = true, delay: Long = 500L) {
        showLoad(messageRes, cancelable, delay)
    }

    fun hideLoad()

    fun setLoadDialogCancelable(cancelable: Boolean)

    fun setLoadDialogCanceledOnTouchOutside(canceledOnTouchOutside: Boolean)

    fun toast(messageRes: Int)

    fun toast(message: String)

}
