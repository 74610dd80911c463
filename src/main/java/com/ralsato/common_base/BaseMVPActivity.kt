/*
 * Extends BaseActivity with a presenter built in onCreate after the superclass setup. The
 * presenter is given the view from onBindBaseView and this activity as its context, and is
 * detached in onDestroy.
 */
package com.ralsato.common_base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class BaseMVPActivity<V : BaseView, P : BasePresenter<V>, DB : ViewDataBinding> :
    BaseActivity<DB>() {


    protected var presenter: P? = null

    abstract fun onBindBaseView(): V?

    protected abstract fun onBindPresenter(): P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = onBindPresenter()
        if (null == presenter) return
        onBindBaseView()?.let {
            presenter?.attachView(it)
            presenter?.setContext(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}
