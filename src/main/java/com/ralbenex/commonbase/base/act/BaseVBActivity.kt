/*
 * Adds view binding: layoutResId is fixed at 0, and bindContent inflates the generic binding type
 * and sets its root as content, so binding is ready once onCreate starts.
 */
package com.ralbenex.commonbase.base.act

import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingUtil

/**
 *
 *   des :   Activity基类
 */
abstract class BaseVBActivity<DB : ViewBinding> : BaseActivity() {

    lateinit var binding: DB
        private set

    override val layoutResId: Int
        get() = 0

    override fun bindContent() {
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
    }

}
