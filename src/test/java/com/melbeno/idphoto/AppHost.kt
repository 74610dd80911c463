package com.melbeno.idphoto

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melbeno.idphoto.ui.activity.MainActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.ralbenex.accountservices.manager.AccountManagerDispatcherV2
import com.ralbenex.stub.accountserver.AccountServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.adconfig.AdChannelConfigServer
import server.idphoto.AiPhotoServer
import server.idphoto.ClothingServer
import server.idphoto.OssConfigServer
import server.idphoto.ReviewSwitchServer
import java.io.File
import java.time.Duration
import testsupport.Finger

/**
 * The app's outside world for one process, on loopback: the stand-in servers and the system
 * properties that point the app's base URLs at them. Started before BaseApp (@BeforeClass); each
 * app test class runs in its own JVM (pom.xml), as each start of the app is a new process.
 */
object AppHost {
    private var started = false

    /** The account server, whose sent codes a test reads to log in. */
    lateinit var accounts: AccountServer

    fun startServers() {
        if (started) return
        started = true
        accounts = AccountServer().start()
        System.setProperty("idphoto.accountBaseUrl", accounts.baseUrl())
        // The products the app's code asks for: one-off functions and save packs, sold by their
        // productId (status 1: not on the membership page), and a membership of each kind.
        listOf(Triple("idphoto_hd", "HD photo", 3.0), Triple("idphoto_bg_color_3", "Six background colours", 3.0),
            Triple("idphoto_clothes2", "Clothing", 3.0), Triple("idphoto_clothes_hd", "Clothing and HD photo", 6.0),
            Triple("idphoto_fifty", "100 saves", 50.0), Triple("idphoto_thirty", "30 saves", 30.0),
            Triple("idphoto_twenty", "10 saves", 20.0), Triple("idphoto_ten", "3 saves", 10.0)
        ).forEachIndexed { i, (id, title, price) -> accounts.addProduct(10 + i, id, title, price, 1001, 1, null, id, 1, 1) }
        accounts.addProduct(1, "vip_month", "Monthly membership", 18.0, 1101, 0, null, null)
        accounts.addProduct(2, "vip_year", "Yearly membership", 68.0, 1002, 0, null, null)
        accounts.addProduct(3, "vip_forever", "Permanent membership", 98.0, 1201, 2, null, null)
        // Splash ads on from the first launch; the manifest's channel "umeng" is sent as "qq".
        System.setProperty("ads.config.baseUrl", AdChannelConfigServer(JSONObject(
            """{"fullstackIDPhoto":{"qq":{"adsType":"TT_ADS","showAds":true,"showOs":true,"osOpenStartNum":0}}}"""
        )).baseUrl())
        val adControl = (0..3).joinToString(",", """{"data":[""", "]}") { """{"adType":$it,"id":"$it","minStartUpAd":0}""" }
        System.setProperty("idphoto.ossUrl", OssConfigServer()
            .put("ad/your-oss-app-id.json", adControl)
            // A newer release (26) that every start must take.
            .put("your-oss-app-id.json", """{"controls":{"updateTrail":true,"forceUpdate":true,
                "freeTrailTimes":{"saveCountSave":3},"updateInformation":{"versionCode_huawei":"26",
                "versionCode_umeng":"26","versionCode_google":"26","versionName":"2.4.8",
                "msgOfUpdate":"Sharper photos","size":"21 MB"}}}""")
            .baseUrl())
        System.setProperty("idphoto.reviewUrl",
            ReviewSwitchServer(JSONObject("""{"fullstackIDPhoto":{"open":false,"probability":0}}""")).baseUrl())
        System.setProperty("idphoto.clothesUrl",
            ClothingServer(JSONObject(File("src/main/assets/material/identifierphoto.json").readText())).baseUrl())
        val ai = AiPhotoServer().baseUrl()
        System.setProperty("idphoto.aiUsUrl", ai)
        System.setProperty("idphoto.aiMiaoUrl", ai)
    }

    /** Signs [phone] in through the account library with the code the server sent it. */
    fun logIn(phone: String) = runBlocking {
        val dispatcher = AccountManagerDispatcherV2.getInstance()
        assertTrue(dispatcher.getVerificationCode(1, phone).ifSuccess)
        assertTrue(dispatcher.loginWithVerificationCode(phone, accounts.lastCode(phone)).ifSuccess)
    }

    /** Runs the main looper until [condition] holds (network answers come from OkHttp's threads). */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        return condition()
    }

    fun idle(seconds: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        if (seconds > 0) looper.idleFor(Duration.ofSeconds(seconds))
    }

    /** A finger's tap on a shown control, spaced past the app's and the account library's fast-click guards. */
    fun tap(view: View) {
        Thread.sleep(550)
        Finger.tap(view)
        idle()
    }

    /** Home as a first start reaches it: Agree on the consent screen, then MainHomeActivity. */
    fun home(): MainHomeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Finger.tap(main.findViewById<android.view.View>(R.id.btn_agree_privacy_policy))
        return next(main, MainHomeActivity::class.java)
    }

    /** The activity that [activity] started, created and shown as the system would. */
    fun <T : Activity> next(activity: Activity, type: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
            ?: throw AssertionError("${activity.javaClass.simpleName} started nothing")
        if (intent.component?.className != type.name) throw AssertionError("started ${intent.component}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts of the shown views under [view], in drawing order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
