/*
 * Builds and caches the dialogs used around saving from a fragment: a palette bottom sheet, a
 * share-or-VIP prompt and a save-success tips dialog. Their clicks are routed to one
 * OnSaveDialogListener. Each dialog is made on first request by a get-or-create helper and kept in
 * a field, so later show calls reuse the same instance and its listener. The listener field is
 * read at click time, so it can be set or swapped after a dialog exists. onDestroy closes whatever
 * is still showing.
 */
package com.ralsato.common_ui.save.utils

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.DialogBuildFactory
import com.ralsato.common_ui.dialog.adapter.DialogItemAdapter
import com.ralsato.common_ui.dialog.controller.MultipleTipsController
import com.ralsato.common_ui.dialog.controller.ShareVipController
import com.ralsato.common_ui.palette.dialog.PaletteBottomSheetDialog
import com.ralsato.common_ui.palette.listener.OnPaletteListener

class SaveDialogFactory(private val fragment: Fragment, var saveType: Int) {

    /**
     * When fired from a dialog, onBackHomepage, onShare and onBecomeVip run after that dialog is
     * dismissed, while onCustomColor runs before the palette closes.
     */
    interface OnSaveDialogListener {
        fun onBackHomepage()
        fun onShare()
        fun onBecomeVip()
        fun onSeekVideo()
        fun onCustomColor(@ColorInt color: Int)
    }

    /**
     * requireContext throws if the fragment is not attached, so the factory must be constructed
     * after attachment.
     */
    private val context = fragment.requireContext()

    var onSaveDialogListener: OnSaveDialogListener? = null

    internal var paletteDialog: PaletteBottomSheetDialog? = null

    private var saveSuccessController: MultipleTipsController? = null

    private var shareDialogVipController: ShareVipController? = null

    /**
     * Dismisses only dialogs that exist and are showing; the cached fields are kept, so a later
     * show call reuses them.
     */
    fun onDestroy() {
        dismissDialog(paletteDialog)
        dismissDialog(shareDialogVipController?.dialog)
        dismissDialog(saveSuccessController?.dialog)
    }

    private fun dismissDialog(dialog: Dialog?) {
        if (dialog?.isShowing == true) {
            dialog.dismiss()
        }
    }

    fun showPaletteDialog() {
        getPaletteDialog().show()
    }

    /**
     * Forwards straight to the listener's onShare without building any dialog; with no listener
     * set nothing happens.
     */
    fun showSaveNumPromptDialog() {

        onSaveDialogListener?.onShare()
    }

    fun showSaveSuccessDialog() {
        getSaveSuccessDialog().show()
    }

    /**
     * Returns the cached palette or builds one; cretePaletteDialog stores the new instance, so the
     * next call takes the cached branch.
     */
    private fun getPaletteDialog(): PaletteBottomSheetDialog {
        return paletteDialog ?: cretePaletteDialog()
    }

    private fun getSaveNumPromptDialog(): Dialog {
        return shareDialogVipController?.dialog ?: creteSaveNumPromptDialog()
    }

    /**
     * Once saveSuccessController is set, its dialog is reused together with the click listener
     * attached when it was built.
     */
    private fun getSaveSuccessDialog(): Dialog {
        return saveSuccessController?.dialog ?: createSaveSuccessDialog()
    }

    private fun cretePaletteDialog(): PaletteBottomSheetDialog {
        return PaletteBottomSheetDialog(context).also {
            it.setOnPaletteListener(onPaletteListener)
            paletteDialog = it
        }
    }

    /**
     * Built once on first use; it reads paletteDialog and onSaveDialogListener when a button is
     * pressed, not when it is created.
     */
    private val onPaletteListener by lazy {
        object : OnPaletteListener {
            override fun onColorChange(color: Int, fromUser: Boolean) {
                //颜色选择器颜色改变监听
            }

            override fun onNegative() {
                //颜色选择器点击取消
                paletteDialog?.dismiss()
            }

            override fun onPositive(color: Int) {
                //颜色选择器点击确定
                onSaveDialogListener?.onCustomColor(color)
                paletteDialog?.dismiss()
            }
        }
    }

    /**
     * The first argument is chosen from saveType: 0 gives 1004, 2 gives 1006, 6 gives 1005, and
     * any other value gives 1001. The controller is stored before its dialog is returned.
     */
    private fun creteSaveNumPromptDialog(): Dialog {
        shareDialogVipController = DialogBuildFactory(fragment)
                .createShareDialogController(
                        when (saveType) {
                            0 -> {
                                1004
                            }
                            2 -> {
                                1006
                            }
                            6 -> {
                                1005
                            }
                            else -> {
                                1001
                            }
                        },
                        object : ShareVipController.OnShareVipDialogListener {
                            override fun onBecomeVip(dialog: Dialog) {
                                //成为会员
                                dialog.dismiss()
                                onSaveDialogListener?.onBecomeVip()
                            }

                            override fun onShare(dialog: Dialog) {
                                //分享
                                dialog.dismiss()
                                onSaveDialogListener?.onShare()
                            }

                            override fun onSeeVideo(dialog: Dialog) {
                                //看视频

                            }
                        },
                        1
                )
        return shareDialogVipController!!.dialog
    }

    /**
     * Builds a titled tips dialog with two text items, no close button and a split line, then
     * attaches the click listener before returning it.
     */
    private fun createSaveSuccessDialog(): Dialog {
        saveSuccessController = DialogBuildFactory(fragment)
                .createMultipleTipsDefaultStyleTwoBuild()
                .setTitleResId(R.string.label_save_album_success_title)
                .addItemText(R.string.label_save_album_success_item1)
                .addItemText(R.string.label_save_album_success_item2)
                .setShowCloseButton(false)
                .setShowSplitLine(true)
                .build()
        saveSuccessController!!.onMultipleTipsListener = (object : MultipleTipsController.OnMultipleTipsListener {
            // Any item click closes the dialog; only position 0 also calls onBackHomepage, and
            // other positions just close it.
            override fun onItemClick(adapter: DialogItemAdapter<*>, view: View, position: Int) {
                //点击item
                saveSuccessController?.dialog?.dismiss()
                if (position == 0) {
                    //返回首页
                    onSaveDialogListener?.onBackHomepage()
                }
            }

            override fun onClickBottomPrompt(textView: TextView) {
                //点击prompt
            }
        })

        return saveSuccessController!!.dialog
    }
}
