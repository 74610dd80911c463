/*
 * Fragment version of the MVP base. The presenter is built in onCreate and given this fragment as
 * its view when the cast to V succeeds, along with the host context. It is detached in onDestroy.
 */
package com.ralsato.common_base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

abstract class BaseMVPFragment<V : BaseView, P : BasePresenter<V>, DB : ViewDataBinding> :
    BaseFragment<DB>() {


    protected var presenter: P? = null

    open fun onBindBaseView(): V? {
        return try {
            this as V
        } catch (e: Exception) {
            null
        }
    }

    protected abstract fun onBindPresenter(): P?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = onBindPresenter()
        if (null == presenter) return
        onBindBaseView()?.let {
            presenter?.attachView(it)
            presenter?.setContext(context)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}
