/*
 * Contract for setting up app services from a Context or an Activity, with privacy-consent
 * handling; update checking and remote config requests have no-op defaults.
 */
package com.ralbenex.accountservices.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.activity.ComponentActivity

interface IInit {

    fun init(context: Context)

    fun init(activity: Activity)

    /**
     * 是否需要初始化
     */
    fun needAgreePrivacyInit(application: Application?) //是否同意隐私协议

    /**
     * 检查更新
     */
    fun checkUpdateApp(
        activity: ComponentActivity,
        flag: Boolean,
        data: (Boolean) -> Unit
    ): Boolean {
        // By default no update check runs, data is never called, and false is returned.
        return false
    }

    /**
     * 请求 网络初始化
     */
    fun requestRemoteConfig (flag: Boolean) {

    }
}
