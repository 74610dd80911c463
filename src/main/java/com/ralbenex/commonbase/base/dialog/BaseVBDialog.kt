/*
 * Inflates a view binding through ViewBindingUtil from this dialog's generic type and sets its
 * root as the content. layoutId reports 0 because the layout comes from the binding class.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.ralbenex.commonbase.utils.ViewBindingUtil

abstract class BaseVBDialog<T : ViewBinding>(context: Context) : BaseDialog(context) {

    lateinit var binding: T
        private set

    override fun bindContent() {
        val layoutInflater = getLayoutInflater()
        binding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        setContentView(binding.root)
    }

    override val layoutId: Int get() = 0
}
