/*
 * Builder-style request that describes a loading dialog to show or hide and is carried through the
 * event bus. Each setter changes this instance and returns it. msg, resId, noMask, delay and show
 * all set isShow to true, so hide() takes effect only when it is called after them in the chain.
 */
package com.ralbenex.commonbase.utils

import androidx.lifecycle.LifecycleOwner

/**
 * Instances come only from create(), which can optionally bind a lifecycle owner.
 */
class LoadingDialogPostData private constructor() {

    var own: LifecycleOwner? = null
        private set

    var msg: String? = null
        private set

    var resId: Int? = null
        private set

    var noMask: Boolean = false
        private set

    /**
     * Defaults: cancelable, not cancelled by outside touches, shown, and no delay.
     */
    var canceledOnTouchOutside = false
        private set

    var cancelable = true
        private set

    var delay = 0L
        private set

    /**
     * Exposed to Java as getIsShow().
     */
    @get:JvmName("getIsShow")
    var isShow = true
        private set

    fun own(own: LifecycleOwner): LoadingDialogPostData {
        this.own = own
        return this
    }

    fun msg(msg: String): LoadingDialogPostData {
        this.msg = msg
        isShow = true
        return this
    }

    fun resId(resId: Int): LoadingDialogPostData {
        this.resId = resId
        isShow = true
        return this
    }

    fun noMask(): LoadingDialogPostData {
        this.noMask = true
        isShow = true
        return this
    }

    /**
     * The delay is only stored; this class does not apply it.
     */
    fun delay(delay: Long): LoadingDialogPostData {
        this.delay = delay
        this.isShow = true
        return this
    }

    fun canceledOnTouchOutside(canceledOnTouchOutside: Boolean): LoadingDialogPostData {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun cancelable(cancelable: Boolean): LoadingDialogPostData {
        this.cancelable = cancelable
        return this
    }

    fun show(): LoadingDialogPostData {
        this.isShow = true
        return this
    }

    fun hide(): LoadingDialogPostData {
        this.isShow = false
        return this
    }

    companion object {
        @JvmStatic
        fun create(): LoadingDialogPostData {
            return LoadingDialogPostData()
        }

        @JvmStatic
        fun create(own: LifecycleOwner): LoadingDialogPostData {
            return LoadingDialogPostData().own(own)
        }
    }
}
