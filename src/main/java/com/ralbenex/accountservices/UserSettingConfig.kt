/*
 * Keeps the Activity class opened as the user-settings screen. It stays null until set, and the
 * setter returns this so calls can be chained.
 */
package com.ralbenex.accountservices

import android.app.Activity

/**
 * @description
 *     用户设置相关配置
 */
class UserSettingConfig {
    private var userSettingActivity: Class<out Activity>? = null

    fun setUserSettingActivity(userSettingActivity: Class<out Activity>): UserSettingConfig {
        this.userSettingActivity = userSettingActivity
        return this
    }

    fun getSettingActivity(): Class<out Activity>? {
        return userSettingActivity
    }
}
