package com.belroro.ads

import com.tencent.mmkv.MMKV
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.adconfig.AdChannelConfigServer

@RunWith(RobolectricTestRunner::class)
class AdsRemoteConfigTest {
    private lateinit var server: AdChannelConfigServer

    @Before
    fun setUp() {
        AdsTestSupport.freshProcess()
        // The manifest's UMENG_CHANNEL "umeng" is sent as channel "qq".
        server = AdChannelConfigServer(JSONObject(
            """{"fullstackIDPhoto":{"qq":{"adsType":"TT_ADS","showAds":true,"showBanner":true,"bannerOpenStartNum":3}}}"""
        ))
        System.setProperty("ads.config.baseUrl", server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("ads.config.baseUrl")
    }

    private fun pull(appName: String): Boolean {
        val done = CountDownLatch(1)
        var ok = false
        AdsUtils.pullRemoteConfig(AdsTestSupport.app, appName, "25", { ok = true; done.countDown() }, { done.countDown() })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return ok
    }

    @Test
    fun pullRemoteConfig_loadsTheServedConfigAndCachesIt() {
        AdsUtils.enabledRemoteConfigCache()
        assertTrue(pull("fullstackIDPhoto"))
        assertTrue(AdsUtils.isPullRemoteConfigSuccess())
        assertEquals(3, AdsUtils.adsRemoteConfig!!.bannerOpenStartNum)
        assertTrue(MMKV.defaultMMKV().decodeString("RemoteConfigCache")!!.contains("bannerOpenStartNum"))

        // The next launch reads the cache before any pull.
        AdsTestSupport.freshProcess()
        AdsUtils.enabledRemoteConfigCache()
        assertTrue(AdsUtils.isPullRemoteConfigSuccess())
        assertEquals("TT_ADS", AdsUtils.adsRemoteConfig!!.adsType)
    }

    @Test
    fun pullRemoteConfig_unknownAppIsAnsweredWithoutConfig() {
        // The server answers without "data": success is still reported, but no config is loaded.
        assertTrue(pull("otherApp"))
        assertFalse(AdsUtils.isPullRemoteConfigSuccess())
    }

    @Test
    fun pullRemoteConfig_unreachableServerCallsFailure() {
        server.close()
        assertFalse(pull("fullstackIDPhoto"))
        assertFalse(AdsUtils.isPullRemoteConfigSuccess())
    }
}
