/*
 * Supplies the default screens of the account module. @AutoService generates a service-loader
 * entry for IInit, so this class can be found at run time without being referenced directly. Its
 * only real work is in needAgreePrivacyInit, which fills each Activity slot in
 * AccountConfig.instance with a bundled screen class only when that slot is still null. The other
 * overrides forward to IInit's default implementations or do nothing.
 */
package com.ralbenex.accountservices

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.activity.ComponentActivity

import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.PermissionActivity
import com.ralbenex.accountservices.ui.SettingActivity
import com.ralbenex.accountservices.ui.mem.MemActivity
import com.ralbenex.accountservices.ui.mem.uninstall.UninstallMenuDiscountActivity
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import com.ralbenex.accountservices.utils.AsLog
import com.google.auto.service.AutoService

/**
 * @description
 *        UI模板一,包含基础会员UI可使用
 */

@AutoService(IInit::class)
class UITemplateOneInit : IInit {

    /**
     * Adds nothing of its own: this override and requestRemoteConfig pass their arguments
     * unchanged to IInit's default implementations.
     */
    override fun checkUpdateApp(
        activity: ComponentActivity,
        isShowDialog: Boolean,
        callback: (Boolean) -> Unit
    ): Boolean {
        return super.checkUpdateApp(activity, isShowDialog, callback)
    }


    override fun requestRemoteConfig(isTest: Boolean) {
        super.requestRemoteConfig(isTest)
    }

    /**
     * Both init overloads are empty, so this template does no work at activity or context init.
     */
    override fun init(activity: Activity) {
    }

    override fun init(context: Context) {
    }

    /**
     * The application argument is never read, so null is accepted. Because each slot is tested for
     * null first, a screen class the host assigns before this call is left in place. A class
     * assigned after this call is not touched by this method at all.
     */
    override fun needAgreePrivacyInit(application: Application?) {
        //只有在页面类尚未设置时才配置默认的页面类
        AsLog.loge("UI Init")
        if (AccountConfig.instance.memConfig.getMemActivity() == null) {
            AccountConfig.instance.memConfig.setMemActivity(MemActivity::class.java)
        }
        if (AccountConfig.instance.memConfig.getUninstallMenuDiscountMemActivity() == null) {
            AccountConfig.instance.memConfig.setUninstallMenuDiscountMemActivity(
                UninstallMenuDiscountActivity::class.java
            )
        }
        if (AccountConfig.instance.loginConfig.loginActivity == null) {
            AccountConfig.instance.loginConfig.setLoginActivity(LoginTemplateActivity::class.java)
        }
        if (AccountConfig.instance.loginConfig.bindPhoneActivity == null) {
            AccountConfig.instance.loginConfig.setBindPhoneActivity(BindPhoneActivity::class.java)
        }
        // getSettingActivity and setUserSettingActivity read and write the same
        // userSettingActivity field in UserSettingConfig.
        if (AccountConfig.instance.userSettingConfig.getSettingActivity() == null) {
            AccountConfig.instance.userSettingConfig.setUserSettingActivity(SettingActivity::class.java)
        }
        if (AccountConfig.instance.systemPermissionConfig.permissionActivity == null){
            AccountConfig.instance.systemPermissionConfig.setPermissionActivity(PermissionActivity::class.java)
        }
    }
}
