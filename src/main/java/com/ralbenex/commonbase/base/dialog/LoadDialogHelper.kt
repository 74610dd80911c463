/*
 * Runs loading-dialog operations on an ILoadDialog on the UI thread. Each call runs at once when
 * it is already on the main looper, and otherwise posts the same call through
 * Activity.runOnUiThread. The show variants do nothing for a finishing activity. Like hideLoad,
 * they print and swallow exceptions thrown while calling or posting. hideLoad hides the dialog and
 * then resets it to cancelable, so a non-cancelable setting does not carry over to the next show.
 */
package com.ralbenex.commonbase.base.dialog

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import com.ralbenex.commonbase.base.interfaces.ILoadDialog

object LoadDialogHelper {
    /**
     * True only when the calling thread's looper is the main looper. A thread with no looper gives
     * null, so it counts as off the main thread.
     */
    private fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()

    private fun tryCatch(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setLoadDialogCanceledOnTouchOutside(
        activity: ComponentActivity,
        loadDialog: ILoadDialog,
        canceledOnTouchOutside: Boolean
    ) {
        if (isMainThread()) loadDialog.setLoadCanceledOnTouchOutside(canceledOnTouchOutside)
        else activity.runOnUiThread {
            loadDialog.setLoadCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    fun setLoadDialogCancelable(activity: Activity, loadDialog: ILoadDialog, cancelable: Boolean) {
        if (isMainThread()) loadDialog.setLoadCancelable(cancelable)
        else activity.runOnUiThread {
            loadDialog.setLoadCancelable(cancelable)
        }
    }

    fun showLoad(
        activity: Activity,
        loadDialog: ILoadDialog,
        canceledOnTouchOutside: Boolean,
        delayMillis: Long
    ) {
        // A finishing activity gets no dialog at all, on either thread. hideLoad has no such
        // check, so it can still hide the dialog.
        if (activity.isFinishing) return
        // The try covers only work done on the calling thread. When the show is posted, an
        // exception thrown later inside the posted block is not caught here.
        try {
            if (isMainThread()) {
                loadDialog.show(canceledOnTouchOutside, delayMillis)
            } else {
                activity.runOnUiThread {
                    loadDialog.show(canceledOnTouchOutside, delayMillis)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoad(
        activity: Activity,
        loadDialog: ILoadDialog,
        message: String?,
        canceledOnTouchOutside: Boolean,
        delayMillis: Long
    ) {
        if (activity.isFinishing) return
        try {
            if (isMainThread()) {
                loadDialog.show(message, canceledOnTouchOutside, delayMillis)
            } else {
                activity.runOnUiThread {
                    loadDialog.show(message, canceledOnTouchOutside, delayMillis)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoad(
        activity: Activity,
        loadDialog: ILoadDialog,
        @StringRes message: Int,
        canceledOnTouchOutside: Boolean,
        delayMillis: Long
    ) {
        if (activity.isFinishing) return
        try {
            if (isMainThread()) {
                loadDialog.show(message, canceledOnTouchOutside, delayMillis)
            } else {
                activity.runOnUiThread {
                    loadDialog.show(message, canceledOnTouchOutside, delayMillis)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoad(activity: Activity, loadDialog: ILoadDialog) {
        try {
            if (isMainThread()) {
                loadDialog.hide()
                // Runs after hide on the same thread and sets cancelable back to true for the next
                // show. Because this is already the main thread, the helper applies it directly
                // instead of posting.
                setLoadDialogCancelable(activity, loadDialog, true)
            } else {
                activity.runOnUiThread {
                    loadDialog.hide()
                    setLoadDialogCancelable(activity, loadDialog, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
