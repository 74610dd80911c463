/*
 * Adds data binding: with openDataBind() true, bindContent inflates through DataBindingUtil and
 * keeps the binding. Otherwise it falls back to plain setContentView, and binding throws.
 */
package com.ralbenex.commonbase.base.act

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 *
 *   des :   Activity基类
 */
abstract class BaseDBActivity<DB : ViewDataBinding> : BaseActivity() {

    private var _binding: DB? = null

    val binding get() : DB {
        if (_binding == null)
            throw NullPointerException("binding is null,Please check if openDataBind is true")

        return _binding!!
    }

    /**
     * 是否开启databing
     */
    abstract fun openDataBind(): Boolean
    override fun bindContent() {
        // A layout id of 0 sets no content and leaves binding null.
        if (layoutResId != 0) {
            if (openDataBind()) {
                _binding = DataBindingUtil.setContentView(this, layoutResId)
            } else
                super.bindContent()
        }
    }

}
