/*
 * Opens the system screen where the user grants this app all-files access, with the app's own
 * package passed as a package URI. The contract yields Unit, so callers must check the permission
 * again once the screen returns.
 */
package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.RequiresApi

/**
 * android 11 文件权限授予设置界面调用
 */
@RequiresApi(Build.VERSION_CODES.R)
class RequestManageExternalStoragePermissionSetting : ActivityResultContract<Unit, Unit>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).setData(Uri.fromParts("package", context.packageName, null))
    }

    /**
     * The result code and the returned intent are ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }

}
