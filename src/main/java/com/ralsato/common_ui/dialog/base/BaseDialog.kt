/*
 * Supplies a plain dialog base that inflates its data-binding layout lazily, sets it as content
 * over a transparent window in onCreate, marks itself initialized and then runs initUI.
 */
package com.ralsato.common_ui.dialog.base

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralsato.common_ui.R

abstract class BaseDialog<T : ViewDataBinding>(context: Context) : Dialog(context) {

    /**
     *dialog是否初始化
     */
    var isInitialize: Boolean = false
        private set
    /**
     * Inflated on first access, which may come before onCreate; that same instance is later set as
     * content.
     */
    open val binding: T by lazy {
        DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
    }

    abstract fun getLayoutId(): Int

    abstract fun initUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setContentView(binding.root)
        isInitialize = true
        initUI()
    }
}
