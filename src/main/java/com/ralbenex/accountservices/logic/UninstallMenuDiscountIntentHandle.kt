/*
 * Carries a boolean "uninstall_menu_discount" extra from one intent to another and, on the home
 * screen, acts on it by enabling the discount, recording the source page and forwarding the intent
 * to the configured discount activity. transferIntent copies the flag onward so that a later
 * handleIntent call can see it.
 */
package com.ralbenex.accountservices.logic

import android.content.Intent

import androidx.activity.ComponentActivity

import com.ralbenex.accountservices.AccountConfig

/**
 *
卸载菜单处理意图
 */
object UninstallMenuDiscountIntentHandle {
    /**
     * 透传意图，把 activityIntent 中的卸载菜单折扣标记复制到 needTransferIntent
     */
    fun transferIntent(activityIntent: Intent, needTransferIntent: Intent) {
        // A missing flag is copied as false, so the target intent always carries an explicit
        // value.
        needTransferIntent.putExtra("uninstall_menu_discount",
            activityIntent.getBooleanExtra("uninstall_menu_discount", false))
    }

    /**
     * 在应用首页处理意图，如果意图是卸载菜单折扣，会进入到UninstallMenuDiscountMemActivity
     */
    fun handleIntent(activity: ComponentActivity, intent: Intent): Boolean {

        try {
            if (intent.getBooleanExtra("uninstall_menu_discount", false)) {
                UninstallMenuDiscount.enableShowDiscount()
                Mem.getInstance().fromSourcePage = "溢出菜单"
                // If no discount activity is configured, nothing starts, but the method still
                // returns true, so the caller treats the intent as handled.
                AccountConfig.instance.memConfig.getUninstallMenuDiscountMemActivity()?.let {
                    // The incoming intent is reused, so all of its extras reach the discount
                    // activity.
                    intent.setClass(activity, it)
                    activity.startActivity(intent)
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
