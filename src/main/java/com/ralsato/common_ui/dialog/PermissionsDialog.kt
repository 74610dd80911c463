/*
 * Wraps an AlertController dialog that explains why runtime permissions are needed and passes the
 * user's choice to OnPermissionListener. The rationale and the dialog are built lazily on first
 * use. Each show refreshes the text and picks the confirm label from isNeverAskAgain. Confirm
 * either opens this app's system settings page under REQUEST_SYSTEM_SETTINGS or reports
 * onNeedsPermission directly. The host must forward onActivityResult so that coming back from
 * settings reports onNeedsPermission again.
 */
package com.ralsato.common_ui.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralsato.common_ui.R
import com.ralsato.common_ui.dialog.controller.AlertController
import com.ralbenex.permissions.PermissionsRationale

// android 运行时权限
class PermissionsDialog(
    private val activity: AppCompatActivity,
    private val onPermissionListener: OnPermissionListener,
    vararg val permissions: String
) : AlertController.OnAlertListener {

    private val permissionsRationale: PermissionsRationale by lazy {
        PermissionsRationale(activity, *permissions)
    }

    private val dialogController: AlertController by lazy {
        DialogBuildFactory(activity).createAlertDefaultStyleBuild()//创建默认对话框
            .setTitleResId(R.string.permission_title)
            .setContent1String(permissionsRationale.getRationale())
            .setCancelResId(R.string.permission_negative)
            .setShowCloseButton(false)
            .setSingleButton(false)
            .setShowButtonGradientColor(false)
            .build().apply {
                // With cancel and outside touch turned off, the dialog closes only through its
                // cancel or confirm button.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                onAlertListener = this@PermissionsDialog
            }
    }

    /**
     * Kept from the last show call so onConfirm knows whether to send the user to settings.
     */
    private var isNeverAskAgain = false

    fun show(isNeverAskAgain: Boolean) {
        this.isNeverAskAgain = isNeverAskAgain
        val resId = if (isNeverAskAgain) R.string.permission_positive else R.string.permission_positive1
        // The rationale is re-read on every show, not only when the dialog is first built.
        dialogController.setContent1String(permissionsRationale.getRationale())
            .setConfirmRes(resId).show()
    }

    fun dismiss() {
        dialogController.dismiss()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The result code and data are not checked, so returning from settings always reports
        // onNeedsPermission and the listener has to check permissions again. Returning true tells
        // the caller the result was handled.
        return if (requestCode == REQUEST_SYSTEM_SETTINGS) {
            onPermissionListener.onNeedsPermission()
            true
        } else false
    }

    override fun onClickBottomPrompt(textView: TextView) {
    }

    override fun onCancel(textView: TextView) {
        onPermissionListener.onCancel()
        dismiss()
    }

    override fun onConfirm(textView: TextView) {
        if (isNeverAskAgain) {
            // A "package:" URI with this app's package name opens its application details screen.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", activity.packageName, null))
            activity.startActivityForResult(intent, REQUEST_SYSTEM_SETTINGS)
        } else {
            onPermissionListener.onNeedsPermission()
        }
        // The dialog is dismissed on both branches, including before the settings screen returns.
        dismiss()
    }

    companion object {
        const val REQUEST_SYSTEM_SETTINGS = 7534
    }

    interface OnPermissionListener {
        fun onNeedsPermission()

        fun onCancel()
    }
}
