/*
 * Shows toasts centered on screen from any thread. A call made off the main looper is posted to a
 * main-thread Handler, so toast() always runs on the main thread. Each new toast cancels the
 * previous one, so only the latest stays visible. Exceptions thrown while building or showing a
 * toast are swallowed.
 */
package com.ralbenex.accountservices.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {

    /**
     * Holds the last toast shown so the next call can cancel it. It is only read and written
     * inside toast(), which runs on the main thread.
     */
    private var mToast: Toast? = null
    private var mainHandler:Handler ?=null

    @JvmStatic
    @SuppressLint("ShowToast")
    fun showToast(context: Context?, message: String?, duration: Int) {
        // True only on the main thread. A thread without a looper gets null here and takes the
        // posting path.
        val isMain = Looper.myLooper() == Looper.getMainLooper()
        if (isMain) {
            toast(context, message, duration)
            return
        }
        // Created on the first call from off the main thread and reused afterward.
        if(mainHandler ==null) mainHandler = Handler(Looper.getMainLooper())
        mainHandler?.post { toast(context, message, duration) }
    }

    @JvmStatic
    @SuppressLint("ShowToast")
    fun showToast(context: Context?, @StringRes resId: Int, duration: Int) {
        val isMain = Looper.myLooper() == Looper.getMainLooper()
        if (isMain) {
            toast(context, resId, duration)
            return
        }
        if(mainHandler ==null) mainHandler = Handler(Looper.getMainLooper())
        mainHandler?.post { toast(context, resId, duration) }
    }

    private fun toast(context: Context?, message: String?, duration: Int) {
        try {
            mToast?.cancel()
            val toast = Toast.makeText(context, message, duration)
            // mToast is replaced only when a toast was built. The cancel above has already run
            // either way.
            if (toast != null) {
                mToast = toast
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (_: Exception) {
            // 出错时静默失败
        }
    }

    private fun toast(context: Context?, @StringRes resId: Int, duration: Int) {
        try {
            mToast?.cancel()
            // Same as the String overload, except that the text is resolved from the resource id
            // through context.
            val toast = Toast.makeText(context, resId, duration)
            if (toast != null) {
                mToast = toast
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        } catch (_: Exception) {
            // 出错时静默失败
        }
    }
}
