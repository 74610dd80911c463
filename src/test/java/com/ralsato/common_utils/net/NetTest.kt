package com.ralsato.common_utils.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.ralsato.common_utils.BaseApp
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val picture = Random(5).nextBytes(50_000)
    private val halfway = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            // blue.png pauses halfway until the test lets it go on; broken.png announces the
            // whole picture but the connection drops halfway.
            val whole = exchange.requestURI.path == "/bg/blue.png"
            exchange.sendResponseHeaders(200, picture.size.toLong())
            exchange.responseBody.write(picture, 0, picture.size / 2)
            exchange.responseBody.flush()
            if (whole) {
                halfway.await(10, TimeUnit.SECONDS)
                exchange.responseBody.write(picture, picture.size / 2, picture.size - picture.size / 2)
            }
            exchange.close()
        }
        start()
    }

    @Before
    fun setUp() {
        BaseApp().init(app)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun connectedOnlyWithAnActiveNetworkThatReachesTheInternet() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        assertTrue(NetWorkUtils.isNetworkConnected())

        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(NetWorkUtils.isNetworkConnected())
    }

    /** Runs the download to its end, delivering on the main looper as the album's binder sees it. */
    private fun download(path: String, dir: File, progress: MutableList<Int>): Result<File> {
        var result: Result<File>? = null
        RetrofitFactory.downFile(dir.absolutePath, "http://127.0.0.1:${server.address.port}/", path, "blue.png") {
            progress.add(it)
        }.subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (progress.isNotEmpty() && halfway.count > 0) {
                // Halfway through, the album must not find the file yet and take it as downloaded.
                assertFalse(File(dir, "blue.png").exists())
                halfway.countDown()
            }
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return result ?: throw AssertionError("download did not finish")
    }

    @Test
    fun downFileSavesTheWholeFileOrNone() {
        val dir = File(app.cacheDir, "net_bg")
        val progress = ArrayList<Int>()
        val saved = download("bg/blue.png", dir, progress).getOrThrow()
        assertEquals(File(dir, "blue.png"), saved)
        assertArrayEquals(picture, saved.readBytes())
        assertEquals(100, progress.last())
        assertEquals(progress.sorted().distinct(), progress)

        // A download cut short leaves neither the file nor a part of it behind.
        saved.delete()
        assertTrue(download("bg/broken.png", dir, ArrayList()).isFailure)
        assertEquals(emptyList<String>(), dir.list()!!.toList())
    }
}
