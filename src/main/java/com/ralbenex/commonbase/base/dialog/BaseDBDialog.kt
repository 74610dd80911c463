/*
 * Inflates layoutId with data binding the first time binding is read, and sets that binding's root
 * as the content when BaseDialog calls bindContent.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseDBDialog<T : ViewDataBinding>(context: Context) : BaseDialog(context) {

    open val binding: T by lazy {
        DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, layoutId, null, false) as T
    }

    override fun bindContent() {
        setContentView(binding.root)
    }
}
