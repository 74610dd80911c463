package com.ralbenex.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContract

/**
 * 应用详情设置界面调用（在此手动授予权限）
 */
class RequestPermissionsSetting : ActivityResultContract<Unit, Unit>() {

    /**
     * The package URI opens this app's own details page, where its permissions can be changed.
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.packageName, null))
    }

    /**
     * Nothing is read from the result; the caller checks the permissions again after returning.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) {
    }

}
