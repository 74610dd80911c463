/*
 * Wraps runtime permission handling around the EasyPermission library. A caller passes a
 * permission list and a callback to initPermission, which copies the list, starts the request and
 * then sets dialog and top-alert styles on the shared EasyPermissionHelper. The library's result
 * comes back through onPermissionInterface as ok() when all are granted or no() when some are
 * denied. The check methods read the current grant state through ContextCompat,
 * showPermissionDialog sends the user to the app's system settings page, and the array helpers
 * pick storage and camera permissions by Android version.
 */
package com.melbeno.idphoto.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.melbeno.idphoto.BaseApp
import com.melbeno.idphoto.R
import com.melbeno.idphoto.ui.dialog.CommonDialog
import com.tencent.mmkv.MMKV
import com.zyq.easypermission.EasyPermission
import com.zyq.easypermission.EasyPermissionHelper
import com.zyq.easypermission.EasyPermissionResult
import com.zyq.easypermission.bean.EasyAppSettingDialogStyle
import com.zyq.easypermission.bean.EasyTopAlertStyle
import com.zyq.easypermission.bean.PermissionAlertInfo

class PermissionsUtil {

    private val TAG = "PermissionsUtil"

    /**
     * Single callback slot; whichever of setOnPermissionInterfaces or initPermission runs last
     * receives the result of the next request.
     */
    private var onPermissionInterface: OnPermissionInterface? = null

    fun setOnPermissionInterfaces(onPermissionInterface: OnPermissionInterface) {
        this.onPermissionInterface = onPermissionInterface
    }

    interface OnPermissionInterface {
        fun ok()
        fun no()
    }

    /**
     * Opens the MMKV store with ID "PermissionsUtil" on each call, keeping these flags apart from
     * other MMKV data.
     */
    private fun getPermissionsMMKV(): MMKV {
        return MMKV.mmkvWithID("PermissionsUtil")
    }

    private fun setFirstPermissionsDialog(key: String, bo: Boolean) {
        getPermissionsMMKV().encode(key, bo)
    }

    /**
     * A key that was never written reads as true.
     */
    private fun getFirstPermissionsDialog(key: String): Boolean {
        return getPermissionsMMKV().decodeBool(key, true)
    }

    /**
     * Holds the permissions of the latest initPermission call; checkAllPermission and
     * requestPermission both read it, so they only see that last list.
     */
    private val permissionList: MutableList<String> = mutableListOf()

    fun initPermission(
        permissionList: MutableList<String>,
        firstDialogTip: String,
        secondDialogTip: String,
        functionKey: String,
        fragmentActivity: FragmentActivity,
        onPermissionInterface: OnPermissionInterface
    ) {
        // Clearing before copying replaces the previous request's permissions instead of appending
        // to them.
        this.permissionList.clear()
        this.permissionList.addAll(permissionList)
        this.onPermissionInterface = onPermissionInterface
        Log.d(TAG, "this.permissionList=${this.permissionList}")
        Log.d(TAG, "permissionList=$permissionList")
        // Runs with the list and callback just stored, so those assignments must stay above this
        // call.
        requestPermission(secondDialogTip)

        // Styles go to the singleton returned by getInstance(), so they are shared with any other
        // code using EasyPermissionHelper.
        EasyPermissionHelper.getInstance().setDialogStyle(
            EasyAppSettingDialogStyle(
                EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM
            )
                .setTitleGravity(Gravity.CENTER)
                .setTitleSize(17)
                .setTitleColor("#333333")
                .setMessageSize(14)
                .setMessageColor("#666666")
                .setButtonTextSize(14)
                .setButtonThemeColor("#FBCA81")
                .setCancelText(BaseApp.instance.getString(R.string.cancel))
                .setConfirmText(BaseApp.instance.getString(R.string.Setting))
        )

        EasyPermissionHelper.getInstance().setTopAlertStyle(
            EasyTopAlertStyle(
                EasyTopAlertStyle.AlertStyle.STYLE_CUSTOM
            )
                .setTitleGravity(Gravity.LEFT)
                .setTitleSize(18)
                .setTitleColor("#333333")
                .setMessageSize(16)
                .setMessageColor("#333333")
                .setBackgroundColor("#FFFFFF")
                .setBackgroundRadius(8)
                .setBackgroundElevation(6)
                .setTopMargin(10)
                .setSideMargin(10)

        )
    }

    fun showPermissionDialog(firstDialogTip: String, fragmentActivity: FragmentActivity) {
        // Two-button dialog: confirm opens the app settings page, cancel only closes it.
        CommonDialog.newInstance(firstDialogTip, buttonCount = 2).apply {
            setOnDialogListener(object : CommonDialog.OnDialogListener {
                override fun confirm() {
                    intentSetting(fragmentActivity)
                }

                override fun cancel() {
                }

            })
        }.show(fragmentActivity.supportFragmentManager, "")
    }

    /**
     * Returns false at the first permission not granted; with an empty list the loop never runs
     * and the result is true.
     */
    fun checkAllPermission():Boolean {
        permissionList.forEach {
            val result = ContextCompat.checkSelfPermission(BaseApp.instance, it) == PERMISSION_GRANTED
            if (!result) {
                return false
            }
        }
        return true
    }

    /**
     * Same short-circuit check as checkAllPermission, but on the given array, such as the result
     * of getCameraPermissionArray, independent of the stored list.
     */
    fun checkPartOfPermission(permissions:Array<String>):Boolean {
        permissions.forEach {
            val result = ContextCompat.checkSelfPermission(BaseApp.instance, it) == PERMISSION_GRANTED
            if (!result) {
                return false
            }
        }
        return true
    }

    /**
     * tip1 becomes the alert message, with the tips string as its title.
     */
    fun requestPermission(tip1: String) {
        EasyPermission.build()
            .mRequestCode(123)
            .mPerms(*permissionList.toTypedArray())
            .setAutoOpenAppDetails(true)
            .mAlertInfo(PermissionAlertInfo(BaseApp.instance.getString(R.string.tips), tip1))
            .mResult(object : EasyPermissionResult() {
                override fun onPermissionsAccess(requestCode: Int) {
                    super.onPermissionsAccess(requestCode)
                    // 权限都同意了
                    onPermissionInterface?.ok()
                }

                override fun onDismissAsk(requestCode: Int, permissions: MutableList<String>): Boolean {
                    return super.onDismissAsk(requestCode, permissions)
                }

                override fun onPermissionsDismiss(requestCode: Int, permissions: MutableList<String>) {
                    super.onPermissionsDismiss(requestCode, permissions)
                    // 权限被拒绝
                    onPermissionInterface?.no()
                }

                override fun openAppDetails() {
                    super.openAppDetails()
                }
            })
            .requestPermission()
    }

    /**
     * 跳转到权限设置
     */
    private fun intentSetting(activity: FragmentActivity) {
        // The package: URI built from the activity's package name opens this app's own details
        // page in system settings, where its permissions can be changed.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.getPackageName(), null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * Picks by SDK level: 33 (TIRAMISU) and up gets READ_MEDIA_IMAGES and CAMERA; 29 to 32 (above
     * P, which is 28) gets READ_EXTERNAL_STORAGE and CAMERA; 28 and below also adds
     * WRITE_EXTERNAL_STORAGE. For example, a device on SDK 30 gets READ_EXTERNAL_STORAGE and
     * CAMERA.
     */
    fun getCameraPermissionArray(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA,
            )
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
            )
        }
    }

    /**
     * Same SDK split as getCameraPermissionArray without CAMERA, so SDK 33 returns only
     * READ_MEDIA_IMAGES and SDK 28 returns read and write external storage.
     */
    fun getAlbumPermissionArray(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
            )
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
    }

}
