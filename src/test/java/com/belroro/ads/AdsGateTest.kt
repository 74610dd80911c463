package com.belroro.ads

import com.belroro.ads.ttads.TTAdsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsGateTest {

    /** A launch numbered [launch], the banner last shown at launch [lastShown]. */
    private fun launch(launch: Int, lastShown: Int, data: String) {
        AdsTestSupport.freshProcess()
        AdsUtils.mmkv.encode("InitializedNum", launch - 1)
        AdsUtils.mmkv.encode("last_showBanneropenNum", lastShown)
        AdsUtils.init(AdsTestSupport.app, AdsTestSupport.adsConfig(), TTAdsUtil())
        AdsUtils.loadRemoteConfig("""{"data":{"adsType":"TT_ADS",$data}}""")
    }

    @Test
    fun isAdOpen_followsStartAndIntervalOverLaunches() {
        val banner = """"showAds":true,"showBanner":true,"bannerOpenStartNum":3,"bannerOpenIntervalNum":2"""
        launch(2, 0, banner)
        assertFalse(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        launch(3, 0, banner)
        assertTrue(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        assertEquals(3, AdsUtils.mmkv.decodeInt("last_showBanneropenNum"))
        launch(6, 4, banner)
        assertFalse(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        launch(7, 4, banner)
        assertTrue(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        assertEquals(7, AdsUtils.mmkv.decodeInt("last_showBanneropenNum"))
    }

    @Test
    fun isAdOpen_needsBothSwitchesAndAConfig() {
        AdsTestSupport.freshProcess()
        assertFalse(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        launch(1, 0, """"showAds":false,"showBanner":true""")
        assertFalse(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        launch(1, 0, """"showAds":true,"showBanner":false""")
        assertFalse(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
        // Start 0 turns launch counting off.
        launch(1, 0, """"showAds":true,"showBanner":true,"bannerOpenStartNum":0""")
        assertTrue(AdsUtils.isAdOpen(AdsUtils.KEY_SHOW_BANNER))
    }
}
