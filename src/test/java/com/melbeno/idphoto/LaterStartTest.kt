package com.melbeno.idphoto

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.Button
import com.belroro.ads.AdsUtils
import com.melbeno.idphoto.dialog.ReviewDialog
import com.melbeno.idphoto.ui.activity.MainActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.activity.StartActivity
import com.sun.net.httpserver.HttpExchange
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.idphoto.ReviewSwitchServer
import java.util.concurrent.atomic.AtomicInteger
import testsupport.Finger

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LaterStartTest {
    companion object {
        /** How often the review switch was asked; it offers the review prompt to every home. */
        val reviewAsks = AtomicInteger()

        @BeforeClass @JvmStatic
        fun host() {
            AppHost.startServers()
            System.setProperty("idphoto.reviewUrl", object : ReviewSwitchServer(
                JSONObject("""{"fullstackIDPhoto":{"open":true,"probability":100}}""")) {
                override fun handle(exchange: HttpExchange) {
                    reviewAsks.incrementAndGet()
                    super.handle(exchange)
                }
            }.baseUrl())
        }
    }

    @Test
    fun splashAdEndsInDismiss_andHomeShowsItsCards() {
        // The first start: consent given; the ad config is pulled and kept.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Finger.tap(first.findViewById<android.view.View>(R.id.btn_agree_privacy_policy))
        assertEquals(MainHomeActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
        assertTrue(AppHost.waitUntil { AdsUtils.isPullRemoteConfigSuccess() })

        // The later start: the app is created again on the same storage.
        val app = BaseApp()
        ReflectionHelpers.callInstanceMethod<Unit>(Application::class.java, app, "attach",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication().baseContext))
        app.onCreate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        val start = AppHost.next(main, StartActivity::class.java)
        AppHost.idle()
        val splash = start.findViewById<ViewGroup>(R.id.tt_splash_video_container)
        assertTrue(splash.childCount > 0)
        assertNull(shadowOf(start).peekNextStartedActivity())

        AppHost.idle(6)
        assertTrue(start.isFinishing)
        val home = AppHost.next(start, MainHomeActivity::class.java)
        assertEquals(
            listOf("VIP", "Mine", "Make an ID photo", "AI US-style photo", "AI Miao costume photo", "Visa photos", "My orders"),
            AppHost.texts(home.window.decorView))
    }

    @Test
    fun rateNow_endsTheReviewPrompt_soTheNextHomeSchedulesNone() {
        val home = AppHost.home()
        // The prompt comes 30 s after the switch answers.
        assertTrue(AppHost.waitUntil { AppHost.idle(30); home.supportFragmentManager.fragments.any { it is ReviewDialog } })
        val review = home.supportFragmentManager.fragments.filterIsInstance<ReviewDialog>().single()
        Finger.tap((review.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppHost.idle()
        val asked = reviewAsks.get()

        val next = Robolectric.buildActivity(MainHomeActivity::class.java).setup().get()
        Thread.sleep(1000)
        AppHost.idle(30)
        assertEquals(asked, reviewAsks.get())
        assertTrue(next.supportFragmentManager.fragments.none { it is ReviewDialog })
    }
}
