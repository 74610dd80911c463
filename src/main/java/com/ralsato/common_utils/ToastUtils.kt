package com.ralsato.common_utils

import android.content.Context
import androidx.annotation.StringRes

/** Toasts through the application context, so a toast outlives the screen that shows it. */
object ToastUtils {

    /** Shows [msg] for [duration] (Toast.LENGTH_SHORT / LENGTH_LONG); nothing without a context or text. */
    @JvmStatic
    fun showToast(context: Context?, msg: String?, duration: Int) {
        if (context == null || msg.isNullOrEmpty()) return
        com.ralbenex.commonbase.utils.ToastUtils.showToast(context, msg, duration)
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int, duration: Int) {
        if (context == null) return
        showToast(context, context.getString(resId), duration)
    }
}
