package com.melbeno.idphoto

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README: `mvn -q test-compile exec:exec@start`), not a test: Robolectric
 * builds BaseApp from the manifest and launches the launcher activity, with the stand-in servers
 * on loopback; it follows the activities each one starts, then prints the texts of the screen it
 * reaches and writes a screenshot of it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = AppHost.startServers()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            AppHost.idle(6)
            intent = shadowOf(activity).nextStartedActivity ?: break
        }
        val screen = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        AppHost.texts(screen).forEach { println("  $it") }
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(shot))
        val file = File("target/start/screen.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
