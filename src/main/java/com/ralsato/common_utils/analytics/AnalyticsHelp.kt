package com.ralsato.common_utils.analytics

import com.ralsato.common_utils.BaseApp
import com.umeng.analytics.MobclickAgent

/**
 * The module's event statistics: an event goes to Umeng analytics with its messages joined by
 * "&" under [onEvent]'s key.
 */
object AnalyticsHelp {

    @JvmStatic
    fun onEvent(eventID: String, key: String?, vararg msg: String) {
        MobclickAgent.onEventObject(BaseApp.getContext(), eventID, mapOf<String, Any>((key ?: "") to msg.joinToString("&")))
    }
}
