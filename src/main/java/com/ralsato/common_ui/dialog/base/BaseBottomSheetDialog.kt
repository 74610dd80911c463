/*
 * Supplies a bottom sheet base that inflates a data-binding layout in onCreate, sets it as content
 * over a transparent window, and then calls initUI.
 */
package com.ralsato.common_ui.dialog.base

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ralsato.common_ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class BaseBottomSheetDialog<T : ViewDataBinding>(context: Context) :
    BottomSheetDialog(context) {

    /**
     * Assigned only in onCreate, so reading it earlier throws because it is lateinit.
     */
    open lateinit var binding: T

    abstract fun getLayoutId(): Int

    abstract fun initUI()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
        setContentView(binding.root)
        initUI()
    }
}
