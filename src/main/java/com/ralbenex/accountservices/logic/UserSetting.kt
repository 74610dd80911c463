/*
 * Lazily created singleton that builds the intent for the user settings screen from the activity
 * class registered in AccountConfig.
 */
package com.ralbenex.accountservices.logic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.ralbenex.accountservices.AccountConfig

class UserSetting {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: UserSetting ?= null

        @JvmStatic
        fun getInstance(): UserSetting {
            // The outer check skips the lock once the instance exists; the inner check stops two
            // threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(UserSetting::class.java) {
                    if (instance == null) {
                        instance = UserSetting()
                    }
                }
            }
            return instance!!
        }
    }

    fun getStartUserSettingIntent(context: Context): Intent {
        // Throws when no settings activity is configured, so configuration must happen before the
        // first call.
        val settingActivity = AccountConfig.instance.userSettingConfig.getSettingActivity() ?: throw NullPointerException("SettingActivity is null, please set SettingActivity first ")
        return Intent(context, settingActivity)
    }


}
