/*
 * A fragment base that inflates getLayoutResId() as its root. Only when openDataBind() returns
 * true does it attach a data binding to that root; otherwise binding stays null.
 */
package com.ralbenex.commonbase.base.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Fragment基类
 */
abstract class BaseDBFragment<DB : ViewDataBinding> : BaseFragment() {
    var binding: DB? = null
        private set

    override fun bindContent(inflater: LayoutInflater, container: ViewGroup?) {
        setRootLayout(inflater.inflate(getLayoutResId(), container, false))
        getRootLayout()?.let {
            if (openDataBind()) {
                binding = DataBindingUtil.bind(it)
            }
        }
        // The empty listener makes the root clickable, so it consumes taps instead of passing them
        // to views behind it.
        getRootLayout()?.setOnClickListener { }
    }

    /*<p>开启DataBind</p>*/
    abstract fun openDataBind(): Boolean
}
