/*
 * Declares the loading and toast calls a presenter can make on its view, with cancelable
 * defaulting to true.
 */
package com.ralsato.common_base

import androidx.annotation.StringRes

interface BaseView {

    fun showLoad(cancelable: Boolean = true)

    fun showLoad(msg: String, cancelable: Boolean = true)

    fun showLoad(@StringRes res: Int, cancelable: Boolean = true)

    fun hideLoad()

    fun toast(@StringRes res: Int)

    fun toast(msg: String)

}
