/*
 * Builds the intent for the permission screen configured in AccountConfig, served from one lazily
 * created shared instance.
 */
package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.ralbenex.accountservices.AccountConfig

/**
 * 系统权限.
 */
class SystemPermission {
    /**
     * 获取系统权限意图
     * @param context Context
     * @return Intent
     */
    fun getStartSystemPermissionIntent(context: Context): Intent {
        // Throws when permissionActivity is not configured, so it must be set before the first
        // call.
        return AccountConfig.instance.systemPermissionConfig.permissionActivity?.let { Intent(context, it) }
            ?: throw NullPointerException("PermissionActivity is null, please set PermissionActivity first ")
    }

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: SystemPermission? = null

        @JvmStatic
        fun getInstance(): SystemPermission {
            // Double-checked locking with the @Volatile field; the inner check keeps racing
            // threads from creating two instances.
            if (instance == null) {
                synchronized(SystemPermission::class.java) {
                    if (instance == null) instance = SystemPermission()
                }

            }
            return instance!!
        }
    }

}
