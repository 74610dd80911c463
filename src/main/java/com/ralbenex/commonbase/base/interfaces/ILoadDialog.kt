/*
 * Declares the contract for a loading dialog. Its show overloads combine an optional text or
 * string-resource message, a cancelable flag and a delay that defaults to 0. Separate methods hide
 * the dialog and change its cancel and outside-touch settings.
 */
package com.ralbenex.commonbase.base.interfaces

import android.graphics.RectF
import androidx.annotation.StringRes

interface ILoadDialog {

    fun show(delay: Long = 0)

    fun show(cancelable: Boolean, delay: Long = 0)

    fun show(message: String?, delay: Long = 0)

    fun show(message: String?, cancelable: Boolean, delay: Long = 0)

    fun show(@StringRes messageRes: Int, delay: Long = 0)

    fun show(@StringRes messageRes: Int, cancelable: Boolean, delay: Long = 0)

    fun show(@StringRes messageRes: Int?, message: String?, cancelable: Boolean, delay: Long = 0)

    fun show(rect: RectF, cancelable: Boolean = false, delay: Long = 0)


    fun hide()

    fun setLoadCancelable(cancelable: Boolean)

    fun setLoadCanceledOnTouchOutside(canceledOnTouchOutside: Boolean)
}
