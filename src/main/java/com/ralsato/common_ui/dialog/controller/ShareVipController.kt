/*
 * Wraps an alert dialog that offers two choices, sharing the app or upgrading to VIP. The alert is
 * built lazily on the first call to show(), dismiss() or dialog. Its text is picked then from the
 * type given to the constructor. The cancel button is labelled as share and calls onShare, and the
 * confirm button calls onBecomeVip. Both callbacks receive the same dialog instance.
 */
package com.ralsato.common_ui.dialog.controller

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.build.AlertDefaultStyleBuild
import com.ralsato.common_ui.utils.UIUtil

class ShareVipController (
    var factory: DialogBuildFactory,
    type: Int,
    mode: Int = 1
) {

    //dp
    private val dp10 = UIUtil.dpToPx(20F).toInt()

    /**
     * Reads dialog and onShareVipDialogListener only when a button is clicked, so a listener
     * assigned after construction, or even after show(), still receives the callbacks.
     */
    private val onAlertListener by lazy {
        object : AlertController.OnAlertListener {
            override fun onCancel(textView: TextView) {
                onShareVipDialogListener?.onShare(dialog)
            }

            override fun onConfirm(textView: TextView) {
                onShareVipDialogListener?.onBecomeVip(dialog)
            }

            override fun onClickBottomPrompt(textView: TextView) {
            }
        }
    }

    var onShareVipDialogListener: OnShareVipDialogListener? = null

    /**
     * Touching this property builds the whole alertController if it does not exist yet.
     */
    val dialog: Dialog by lazy {
        alertController.dialog
    }

    /**
     * Types 1002, 1003 and 1007 set the content text directly. Types 1001, 1004, 1005 and 1006 set
     * isSave, and isSave then sets both content lines from the save strings. Any other type leaves
     * the content unset, so the dialog shows only the title and buttons.
     */
    private val alertController: AlertController by lazy {
        val build = factory.createAlertDefaultStyleBuild()
            .setTitleResId(R.string.v_dialog_title)
        var isSave = false
        var funName = ""
        val isSingle = false
        build.setSingleButton(isSingle)
        when (type) {
            1001 -> {
                isSave = true
            }

            1002 -> {
                build.setContent1String(getString(R.string.v_dialog_content_fun))
                build.setContent2String(getString(R.string.v_dialog_content_high_light_fun))
            }

            1003 -> {
                build.setContent1String(getString(R.string.v_dialog_content_material))
                build.setContent2String(getString(R.string.v_dialog_content_high_light_material))
            }

            1004 -> {
                funName = getString(R.string.title_cutout)
                isSave = true
            }

            1005 -> {
                funName = getString(R.string.title_blend)
                isSave = true
            }

            1006 -> {
                funName = getString(R.string.title_portrait_cutout)
                isSave = true
            }

            1007 -> {
                build.setContent1String(String.format(getString(R.string.v_dialog_content_use), getString(R.string.title_template)))
            }

        }
        if (isSave) {
            build.setContent1String(getContentSaveByFunName(funName))
            build.setContent2String(getString(R.string.v_dialog_content_high_light_save))
        }
        build.setShowCloseButton(true)
            .setConfirmResId(R.string.v_dialog_upgrade_vip)
            .setCancelResId(R.string.v_dialog_share_app)
            .build().apply {
                // Links the built controller's button callbacks to the lazy listener above; the
                // slide animation is set on the window before anything is shown.
                onAlertListener = this@ShareVipController.onAlertListener
                dialog.window?.setWindowAnimations(R.style.DialogAnimations)
            }
    }

    fun show(type: Int) {
        alertController.show()
    }

    fun show() {
        alertController.show()
    }

    fun dismiss() {
        alertController.dismiss()
    }

    /**
     * Puts funName into the save template as its format argument, for example the cutout title for
     * type 1004.
     */
    private fun getContentSaveByFunName(funName: String): String {
        val string = factory.context.getString(R.string.v_dialog_content_save, funName)
        return string!!
    }

    private fun getString(@StringRes resId: Int, vararg args: String): String {
        return factory.context.getString(resId, *args)
    }

    private fun getContentString(videoFreeVipLimit: Int): String{
       return getContentShareString(factory.context,videoFreeVipLimit)
    }

    @SuppressLint("StringFormatMatches")
    private fun getContentShareString(context: Context,videoFreeVipLimit: Int):String{
        return context.getString(R.string.v_dialog_share_app_unlock, videoFreeVipLimit.toString())
    }

    private fun getString(@StringRes resId: Int): String {
        return factory.context.getString(resId)
    }

    interface OnShareVipDialogListener {
        fun onBecomeVip(dialog: Dialog)
        fun onSeeVideo(dialog: Dialog)
        fun onShare(dialog: Dialog)
    }
}
