/*
 * Shows the camera guidance layout as a dialog whose only wired control, the OK button, dismisses
 * it.
 */
package com.melbeno.idphoto.dialog

import android.content.Context

import com.melbeno.idphoto.R
import com.melbeno.idphoto.databinding.DialogCameraRaidersBinding
import com.ralsato.common_ui.dialog.base.BaseDialog

class CameraRuleDialog constructor(context: Context) :
    BaseDialog<DialogCameraRaidersBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_camera_raiders
    }

    override fun initUI() {
        binding.btnOk.setOnClickListener { dismiss() }
    }
}
