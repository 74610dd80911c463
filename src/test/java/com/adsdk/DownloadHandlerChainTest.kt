package com.adsdk

import com.adsdk.handler.DownloadHandlerChain
import com.adsdk.info.DownloadInfo
import com.adsdk.manager.ObjectUtil
import com.adsdk.model.AdModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadHandlerChainTest {

    private fun run(info: DownloadInfo?): Int {
        var done = 0
        DownloadHandlerChain.getInstance().handle(info) { done++ }
        return done
    }

    @Test
    fun chain_runsEveryStepAndEndsOnce() {
        val model = AdModel(11L, "com.example.game").apply {
            confirmBeforeDownload = true
            appLogWhitelisted = true
            sdkWhitelisted = true
        }
        ObjectUtil.getInstance().putModel(model)
        val info = DownloadInfo(11L, "https://example.com/game.apk")
        assertEquals(1, run(info))
        assertEquals(DownloadInfo.STATUS_PENDING, info.status)
        assertTrue(model.preDownloaded)
    }

    @Test
    fun chain_skipsThePreDownloadWithoutBothWhitelists() {
        val model = AdModel(12L, "com.example.app").apply { appLogWhitelisted = true }
        ObjectUtil.getInstance().putModel(model)
        assertEquals(1, run(DownloadInfo(12L, "https://example.com/app.apk")))
        assertFalse(model.preDownloaded)
        // No model at all and no info at all still end the chain once.
        assertEquals(1, run(DownloadInfo(99L, "https://example.com/other.apk")))
        assertEquals(1, run(null))
    }
}
