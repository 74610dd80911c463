/*
 * Shows a dialog for choosing how to pay one product's price, with two mutually exclusive radio
 * options. A pick is reported as 1 or 2 through onChooseListener. setDataV2 may be called before
 * or after the views exist: initUI reads the stored value, and later calls write the price
 * straight to the view. Back presses and outside taps don't dismiss it; the close and pay buttons
 * do.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import com.ralbenex.accountservices.logic.databinding.BgasDialogChoosePaymethodBinding
import com.ralbenex.accountservices.logic.util.CheckFastClick
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.commonbase.base.dialog.BaseVBDialog
import com.blankj.utilcode.util.ScreenUtils

@SuppressLint("SetTextI18n", "NonConstantResourceId")
class ChooseDialog(context: Context) : BaseVBDialog<BgasDialogChoosePaymethodBinding>(context) {

    private var dataV2: ProductDataV2? = null

    fun setDataV2(dataV2: ProductDataV2) {
        this.dataV2 = dataV2
        // Until initUI has run, binding isn't touched here, and initUI later shows the price from
        // the stored field.
        if (isInitialize) {
            binding.bgasDialogPrice.text = dataV2.price.toString()
        }
    }

    var onChooseListener: ((Int) -> Unit)? = null

    var onCloseListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // 横屏时缩小宽度
        if (ScreenUtils.isLandscape()) {
            // This is set before super.onCreate, so it comes ahead of the base class's own
            // creation steps.
            widthRatio = 0.5f
        }
        super.onCreate(savedInstanceState)
    }

    override fun initUI() {
        // 手动关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.bgasDialogClose.setOnClickListener {
            // Repeated taps that CheckFastClick reports as fast are ignored, so the close callback
            // can't fire twice from one burst.
            if (CheckFastClick.isFastClick()) return@setOnClickListener
            dismiss()
            onCloseListener?.invoke()
        }
        // If setDataV2 hasn't been called yet, this template shows the text "null".
        binding.bgasDialogPrice.text = "${dataV2?.price}"
        binding.bgasLlAli.setOnClickListener {
            binding.bgasRbAli.isChecked = true
        }
        binding.bgasLlWx.setOnClickListener {
            binding.bgasRbWx.isChecked = true
        }
        // Each listener clears the other only when its own button becomes checked, so unchecking
        // never cascades back.
        binding.bgasRbWx.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.bgasRbAli.isChecked = false
            }
        }
        binding.bgasRbAli.setOnCheckedChangeListener { _, b ->
            if (b) {
                binding.bgasRbWx.isChecked = false
            }
        }
        // If neither option is checked, no choice is reported but the dialog still closes.
        binding.bgasDialogBtnPay.setOnClickListener {
            if (binding.bgasRbAli.isChecked) {
                onChooseListener?.invoke(1)
            } else if (binding.bgasRbWx.isChecked) {
                onChooseListener?.invoke(2)
            }
            dismiss()
        }

    }


}
