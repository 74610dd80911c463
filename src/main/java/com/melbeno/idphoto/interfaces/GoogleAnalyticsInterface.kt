/*
 * Declares Firebase analytics setup and event logging; the event may be null, its tag not.
 */
package com.melbeno.idphoto.interfaces

interface GoogleAnalyticsInterface {

        /**
         * 初始化firebase
         */
        fun initFirebaseAnalytics()


        /**
         * firebase埋点
         */
        fun logEvent(event:String?,eventTag: String)
}
