/*
 * A fragment base whose view comes from the VB binding class resolved from the generic type. The
 * binding's root becomes the fragment root, so the base class's fallback inflate is skipped.
 */
package com.ralbenex.commonbase.base.frg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingUtil

abstract class BaseVBFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Assigned in bindContent, so reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /**
     * This 0 is never inflated, because bindContent always sets a root first.
     */
    override fun getLayoutResId(): Int = 0

    override fun bindContent(inflater: LayoutInflater, container: ViewGroup?) {
        val viewBinding = ViewBindingUtil.inflateWithGeneric<VB>(
            this,
            inflater,
            container,
            false
        )
        setRootLayout(viewBinding.root)
        binding = viewBinding
    }
}
