/*
 * Startup and update hooks for the account module, registered with AutoService under IInit so a
 * service loader can find them. For a ComponentActivity, init runs one coroutine that queries user
 * info, stops early on a watch, then may manage the uninstall menu discount, queries membership
 * state and, after three seconds, asks every loaded IAli service to speed up the login page if no
 * one is logged in. checkUpdateApp skips two channels, keeps one UpdateDelegate in a field across
 * calls and reports through its callback whether a newer version exists.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.accountservices.manager.IAli
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import com.blankj.utilcode.util.AppUtils
import com.google.auto.service.AutoService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AutoService(IInit::class)
class LogicInit : IInit {

    override fun needAgreePrivacyInit(application: Application?) {

    }

    override fun init(context: Context) {

    }

    override fun init(activity: Activity) {
        // Only a ComponentActivity has a lifecycleScope, so other activities get no startup work,
        // and the coroutine is cancelled when the activity is destroyed.
        if (activity is ComponentActivity) {

            activity.lifecycleScope.launch {
                AccountManagerDispatcherV2.getInstance().queryUserInfo()
                // On a watch, only the user info query runs.
                if (AccountConfig.instance.isWatch()) {
                    return@launch
                }
                // With no remote config loaded, the discount step is skipped, but the membership
                // query still runs.
                AccountConfig.instance.remoteConfig?.let {
                    if (it.isQueryAppConfig) UninstallMenuDiscount.autoManageUninstallMenuDiscount()
                }
                AccountManagerDispatcherV2.getInstance().queryMemState()


                try {
                    // The login check waits 3000 ms after the membership query; when no token
                    // exists, every IAli found by the service loader is called.
                    delay(3000)
                    if (!Login.getInstance().isLogin()) {
                        for (ali in ServiceLoaderProvider.loadServices(IAli::class.java)) {
                            ali.accelerateLoginPage()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Unlike init, this runs the discount management with no isQueryAppConfig check.
     */
    override fun requestRemoteConfig(isLogin: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            UninstallMenuDiscount.autoManageUninstallMenuDiscount()
        }
    }

    /**
     * Returning false tells the caller that this module does not handle the check (Huawei pay or
     * Google channel); true means a check is running or has started, and the update answer arrives
     * later through data.
     */
    override fun checkUpdateApp(
        activity: ComponentActivity, isShowDialog: Boolean, data: (Boolean) -> Unit
    ): Boolean {

        if (AccountConfig.instance.moduleConfig.hasHuaweiPay) {
            AsLog.loge("as has hw, so return goto hw check ")
            return false
        }
        if (AccountConfig.instance.agreementConfig.isGoogle) {
            AsLog.loge("is google channel. so return ")
            return false
        }
        AsLog.loge("as check version ")

        // The delegate is built once with the first activity passed in, and later calls reuse it.
        if (updateDelegate == null) {
            updateDelegate = UpdateDelegate(activity)
        }
        // While the delegate reports an update in progress, no new check starts.
        if (updateDelegate?.changeIfProgressing() == true) {
            return true
        }

        // data is invoked on an IO thread, so callers must switch threads before touching views.
        activity.lifecycleScope.launch(Dispatchers.IO) {

            val checkAppInfoModel = updateDelegate?.checkUpdate()
            if (checkAppInfoModel == null) {
                data.invoke(false)
                return@launch
            }

            // Example: isUpdate 1, lastVersion "120" and installed version code 118 give
            // data(true) and, if isShowDialog, the update dialog; a null lastVersion counts as 0
            // and so is never newer.
            val lastVersion = checkAppInfoModel.data?.lastVersion
            if (checkAppInfoModel.data?.isUpdate == 1 && (if (lastVersion != null) Integer.parseInt(
                    lastVersion
                ) else 0) > AppUtils.getAppVersionCode()
            ) {
                data.invoke(true)
                if (isShowDialog) updateDelegate?.start(checkAppInfoModel)
                return@launch
            } else {
                data.invoke(false)
                return@launch
            }

        }

        return true
    }

    private var updateDelegate: UpdateDelegate? = null

}
