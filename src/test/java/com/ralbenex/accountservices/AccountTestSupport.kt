package com.ralbenex.accountservices

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.datastore.impl.MMKVDataMeter
import com.ralbenex.analytics.adstrack.AdsTrackConfig
import com.ralbenex.stub.accountserver.AccountServer
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Finger

/**
 * A fresh loopback account server for each account test, on the port of the one before it: the
 * client's Retrofit services keep the base URL they were first built with, as in one app process.
 */
object AccountTestSupport {
    private var current: AccountServer? = null
    val server: AccountServer get() = current!!

    /** The account library as the host starts it, with storage and context for this test's app. */
    fun freshApp(): Application {
        current?.stop()
        current = AccountServer().start().also { System.setProperty("idphoto.accountBaseUrl", it.baseUrl()) }
        val app: Application = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        // The build's channel (vivo, whose ad tracking is on below), read from the manifest.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo")
        // The host's start-up (once per process: AccountConfig.init is one-shot).
        AccountConfig.instance.setPrivacyName("idphoto")
            .setCompany("Stand-in Co.", "Stand-in Signatory", "help@stand-in.example", listOf("Backgrounds", "No watermark"))
        AccountConfig.instance.memConfig.configAdsTrack(AdsTrackConfig(false, true, false, false))
        AccountConfig.instance.init(app)
        AccountDataMeter.init(MMKVDataMeter())
        AccountConfig.instance.context = app
        return app
    }

    /** Runs the main looper until [value] gives non-null (network answers come from IO threads). */
    fun <T> waitFor(what: String, value: () -> T?): T {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
        throw IllegalStateException()
    }

    fun waitUntil(what: String, condition: () -> Boolean) = waitFor(what) { if (condition()) true else null }

    /** A dialog's body has a background of its own, fully opaque (the dialogs' windows are transparent). */
    fun assertOpaque(body: View) = assertEquals(255, (body.background as? ColorDrawable)?.alpha)

    /** A tap, spaced past the library's fast-click guard. */
    fun tap(view: View) {
        Thread.sleep(350)
        Finger.tap(view)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
