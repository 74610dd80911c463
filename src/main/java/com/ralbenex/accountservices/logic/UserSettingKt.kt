/*
 * Extension that starts the user settings screen, and throws if no settings activity is
 * configured.
 */
package com.ralbenex.accountservices.logic

import android.app.Activity

/**
 * [Activity]启动个人设置页面。
 */
fun Activity.startUserSettingActivity() {
    startActivity(UserSetting.getInstance().getStartUserSettingIntent(this))
}
