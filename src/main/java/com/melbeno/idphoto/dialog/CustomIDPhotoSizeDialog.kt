/*
 * Lets the user enter a custom photo width, height and dpi, choose millimetres or pixels, and see
 * the size in both units. Every edit or unit switch reruns updateView, which rebuilds
 * currentIDType through IDPhotoUtil and refreshes the summary label. The positive button hands the
 * latest currentIDType to the caller's listener.
 */
package com.melbeno.idphoto.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.blankj.utilcode.util.LogUtils
import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogCustomBinding
import com.melbeno.idphoto.utils.IDPhotoUtil
import com.melbeno.idphoto.utils.IDType
import com.ralsato.common_ui.dialog.base.BaseDialog

class CustomIDPhotoSizeDialog(context: Context) :
    BaseDialog<DialogCustomBinding>(
        context
    ) {
    /**
     * Last type that was built successfully. A failed rebuild keeps the previous value, so the
     * positive button can report an earlier size.
     */
    private var currentIDType: IDType = IDPhotoUtil.getDefaultIDType()
    /**
     * Raw text of the width and height fields, copied on each edit that isn't a lone zero; either
     * may be an empty string.
     */
    var currentW: String? = null
    var currentH: String? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_custom
    }

    @SuppressLint("StringFormatInvalid")
    fun updateView() {
        // An empty width or height counts as 0 and an empty dpi as 300, so 35 by 45 in mm with no
        // dpi gives getCustomIDTypeToMM(35, 45, 300). Text that doesn't parse as an Int, or a null
        // result hitting the !!, ends in the catch and leaves the label unchanged.
        try {
            val dataBinding = binding
            val w =
                if (TextUtils.isEmpty(dataBinding.etWidth.text)) 0 else dataBinding.etWidth.text.toString()
                    .toInt()
            val h =
                if (TextUtils.isEmpty(dataBinding.etHeight.text)) 0 else dataBinding.etHeight.text.toString()
                    .toInt()
            val dpi =
                if (TextUtils.isEmpty(dataBinding.etDpi.text)) 300 else dataBinding.etDpi.text.toString()
                    .toInt()
            currentIDType =
                if (dataBinding.rbUnitMm.isChecked) IDPhotoUtil.getCustomIDTypeToMM(
                    w,
                    h,
                    dpi
                )!! else IDPhotoUtil.getCustomIDTypeToPX(
                    w, h, dpi
                )!!
            dataBinding.tvFormatType.text = context.getString(
                R.string.format_id_photo_type,
                currentIDType.millimeterW,
                currentIDType.millimeterH,
                currentIDType.pixelW,
                currentIDType.pixelH,
                currentIDType.dpi
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initUI() {
        // Runs once before the listeners are attached, so the label already matches the field
        // contents when the dialog opens.
        updateView()
        binding.rbUnitMm.setOnCheckedChangeListener { _, _ -> updateView() }
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // One watcher serves all three fields and checks height, then width, then dpi,
            // whichever field changed. Clearing a field fires this watcher again, and that nested
            // pass moves on to the next check or to updateView.
            override fun afterTextChanged(s: Editable) {
                LogUtils.eTag("customidphoto", s.toString())
                LogUtils.eTag("afterTextChanged", binding.etHeight.text.toString().length)
                // a lone leading "0" is cleared from the field
                if (binding.etHeight.text.toString().length == 1 && binding.etHeight.text.toString() == "0") {
                    binding.etHeight.setText("")
                } else if (binding.etWidth.text.toString().length == 1 && binding.etWidth.text.toString() == "0") {
                    binding.etWidth.setText("")
                } else if (binding.etDpi.text.toString().length == 1 && binding.etDpi.text.toString() == "0") {
                    binding.etDpi.setText("")
                } else {
                    currentH = binding.etHeight.text.toString()
                    currentW = binding.etWidth.text.toString()
                    updateView()
                }
            }
        }
        binding.etWidth.addTextChangedListener(textWatcher)
        binding.etHeight.addTextChangedListener(textWatcher)
        binding.etDpi.addTextChangedListener(textWatcher)
        // With no listener set, these buttons do nothing; neither one dismisses the dialog itself.
        binding.negative.setOnClickListener {
            if (onAlertClickListener != null) {
                onAlertClickListener!!.onNegative(this)
            }
        }
        binding.positive.setOnClickListener {
            if (onAlertClickListener != null) {
                onAlertClickListener!!.onPositive(this, currentIDType)
            }
        }
    }

    var onAlertClickListener: OnAlertClickListener? = null

    interface OnAlertClickListener {
        fun onNegative(dialog: CustomIDPhotoSizeDialog)
        fun onPositive(dialog: CustomIDPhotoSizeDialog, idType: IDType)
    }
}
