/*
 * Shows a font-import tutorial alert before running a callback, or runs the callback straight away
 * when the stored flag says the tutorial is no longer needed. The alert controller is created
 * lazily through DialogBuildFactory on the first show or dismiss. Confirm and cancel both run the
 * callback and close the alert. Only cancel clears the flag, so confirming lets the tutorial
 * appear again on a later init.
 */
package com.ralsato.common_ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.controller.AlertController
import com.ralsato.common_utils.PMMKVHelper

/**
 * 导入字体引导弹窗
 */
class ImportFontTutorialDialog private constructor(activity: AppCompatActivity, var onConfirm: () -> Unit) : AlertController.OnAlertListener {

    /**
     * Created on first access, so an instance built by init but never shown never inflates any
     * views.
     */
    private val alertController: AlertController by lazy {
        val controller = DialogBuildFactory(activity).createAlertDefaultStyleBuild()
            .setTitleResId(R.string.font_tutorial_dialog_title)
            .setShowCloseButton(true)
            .setCancelResId(R.string.font_tutorial_dialog_cancel)
            .setContent1String(getContent(activity), Gravity.START)
            .setSingleButton(false)
            .setShowButtonGradientColor(false)
            .build()
        controller.onAlertListener = this
        return@lazy controller
    }
    val dialog: Dialog by lazy {
        alertController.dialog
    }

    private var needUpdateUI = true

    /**
     * Joins four message resources with newlines; the result is shown start-aligned as the first
     * content line.
     */
    private fun getContent(context: Context): String {
        return context.getString(R.string.font_tutorial_dialog_message1) + "\n" + context.getString(
            R.string.font_tutorial_dialog_message2
        ) + "\n" + context.getString(R.string.font_tutorial_dialog_message3) + "\n" + context.getString(
            R.string.font_tutorial_dialog_message4
        )
    }

    /**
     * Hides the horizontal and vertical dividers while keeping their space in the layout.
     */
    private fun updateUI() {
        val binding = alertController.binding
        binding.apply {
            horizontalDividing.visibility = View.INVISIBLE
            verticalDividing.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * 初始化
         * 在合适的时机调用 如果需要显示引导，则显示引导弹窗，否则执行后面的内容
         */
        fun init(activity: AppCompatActivity, onConfirm: () -> Unit) {
            val dialog = ImportFontTutorialDialog(activity, onConfirm)
            // A new PMMKVHelper is created for every read and write of the flag.
            if (PMMKVHelper().isShowFontTutorial()) {
                dialog.show()
            } else {
                onConfirm()
            }
        }
    }

    fun dismiss() {
        alertController.dismiss()
    }

    override fun onCancel(textView: TextView) {
        // The no-argument call runs the stored lambda property, not this override, because the
        // override takes a TextView.
        onConfirm()
        PMMKVHelper().setShowFontTutorial(false)
        dismiss()
    }

    override fun onClickBottomPrompt(textView: TextView) {
    }

    override fun onConfirm(textView: TextView) {
        onConfirm()
        dismiss()
    }

    fun show() {
        // needUpdateUI is never changed here, so the dividers are hidden before every show.
        if (needUpdateUI) updateUI()
        alertController.show()
    }
}
