package com.melbeno.idphoto.utils

import com.ralbenex.analytics.AnalyticsHelp

/**
 * The app's error reporting: a caught exception goes to the analytics service's crash log
 * (Umeng's, through AnalyticsHelp), and is dropped when no service is set.
 */
object AnalyticsHelper {

    @JvmStatic
    fun report(e: Throwable) {
        AnalyticsHelp.iAnalytics?.crashBackError(e)
    }
}
