package com.ralbenex.commonbase.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {

    /**
     * Shows msg with the given Toast duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG); the
     * application context keeps the toast alive after a screen closes.
     */
    @JvmStatic
    fun showToast(context: Context, msg: String, duration: Int) {
        Toast.makeText(context.applicationContext, msg, duration).show()
    }

    @JvmStatic
    fun showToast(context: Context, @StringRes resId: Int, duration: Int) {
        showToast(context, context.getString(resId), duration)
    }
}
