package com.ralsato.common_utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Toasts through the application context, so a toast outlives the screen that shows it. */
object ToastUtils {

    /** Shows [msg] for [duration] (Toast.LENGTH_SHORT / LENGTH_LONG); nothing without a context or text. */
    @JvmStatic
    fun showToast(context: Context?, msg: String?, duration: Int) {
        if (context == null || msg.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, msg, duration).show()
    }

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int, duration: Int) {
        if (context == null) return
        showToast(context, context.getString(resId), duration)
    }
}
