package com.ralsato.common_base

import android.content.Context

/** A presenter of the MVP screens: bound to its view's context while the view lives. */
interface IBasePresenter {
    fun setContext(context: Context?)
    fun detachView()
}
