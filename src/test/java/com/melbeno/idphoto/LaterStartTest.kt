package com.melbeno.idphoto

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import com.belroro.ads.AdsUtils
import com.melbeno.idphoto.ui.activity.MainActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.activity.StartActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class LaterStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = AppHost.startServers()
    }

    @Test
    fun splashAdEndsInDismiss_andHomeShowsItsCards() {
        // The first start: consent given; the ad config is pulled and kept.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        first.findViewById<Button>(R.id.btn_agree_privacy_policy).performClick()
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
            listOf("Make an ID photo", "AI US-style photo", "AI Miao costume photo", "Visa photos", "My orders"),
            AppHost.texts(home.window.decorView))
    }
}
