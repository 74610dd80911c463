package com.belroro.ads

import android.app.AlertDialog
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.belroro.ads.ttads.TTAdsUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsShowTest {
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        AdsTestSupport.freshProcess()
        AdsUtils.submitAgreePrivacy(true)
        AdsUtils.loadRemoteConfig(AdsTestSupport.ALL_ON)
        AdsUtils.init(AdsTestSupport.app, AdsTestSupport.adsConfig(), TTAdsUtil())
        idle()
    }

    private fun idle(seconds: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        if (seconds > 0) looper.idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun splash_showsInTheContainerAndEndsInDismiss() {
        val (activity, container) = AdsTestSupport.activityWithContainer()
        assertTrue(AdsUtils.showOSAd(activity, container.id, object : AdsUtils.SplashAdsListener {
            override fun onAdShow() { events.add("show") }
            override fun onAdDismissed() { events.add("dismissed") }
            override fun onAdFailedToLoad(vararg error: Any) { events.add("failed") }
        }))
        idle()
        assertEquals(listOf("show"), events)
        idle(4)
        assertEquals(listOf("show", "dismissed"), events)
    }

    @Test
    fun banner_showsWithACloseButtonThatClosesIt() {
        val (activity, container) = AdsTestSupport.activityWithContainer()
        val banner = FrameLayout(activity)
        container.addView(banner)
        AdsUtils.showBanner(activity, banner, object : AdsUtils.BannerAdsListener {
            override fun onAdShow() { events.add("show") }
            override fun onAdClosed() { events.add("closed") }
        })
        idle()
        assertEquals(listOf("show"), events)
        val close = (0 until banner.childCount).map { banner.getChildAt(it) }.first { it is ImageView }
        close.performClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        assertEquals(listOf("show", "closed"), events)
        assertEquals(0, banner.childCount)
    }

    @Test
    fun interstitial_showsAndCloses_andTheCloseLimitThenRefusesIt() {
        val (activity, _) = AdsTestSupport.activityWithContainer()
        val listener = object : AdsUtils.InteractionListener {
            override fun onAdShow() { events.add("show") }
            override fun onAdClose() { events.add("close") }
            override fun onAdFailed(vararg error: Any) { events.add("failed") }
        }
        assertTrue(AdsUtils.showInteraction(activity, listener))
        idle(6)
        assertEquals(listOf("show", "close"), events)

        events.clear()
        assertTrue(AdsUtils.showInteractionWithProbabilityNumLimit("main", 1, 100, activity, listener))
        idle(6)
        assertEquals(listOf("show", "close"), events)
        assertEquals(1, AdsUtils.mmkv.decodeInt("main_interstitial_ads_close_num"))
        // Closed once with a limit of one: refused before any load.
        assertFalse(AdsUtils.showInteractionWithProbabilityNumLimit("main", 1, 100, activity, listener))
        assertEquals(listOf("show", "close", "failed"), events)
    }

    @Test
    fun rewardVideo_reportsTheReward() {
        val (activity, _) = AdsTestSupport.activityWithContainer()
        var reward: List<Any>? = null
        assertTrue(AdsUtils.showRewardedAds(activity, object : AdsUtils.RewardedAdsListener {
            override fun onAdShow() { events.add("show") }
            override fun onRewardVerify(vararg parameters: Any) { reward = parameters.toList() }
            override fun onAdClose() { events.add("close") }
        }))
        idle(6)
        assertEquals(listOf("show", "close"), events)
        assertEquals(true, reward!![0])
    }

    @Test
    fun fullScreenVideo_loadsShowsAndCloses() {
        val (activity, _) = AdsTestSupport.activityWithContainer()
        AdsUtils.showFullScreenAd(activity, object : AdsUtils.FullScreenListener {
            override fun onLoadSuccess() { events.add("loaded") }
            override fun onAdShow() { events.add("show") }
            override fun onAdError(errorCode: Int, errorMessage: String?) { events.add("error") }
            override fun onLoadFail() { events.add("fail") }
            override fun onAdClose() { events.add("close") }
        })
        idle(6)
        assertEquals(listOf("loaded", "show", "close"), events)
    }

    @Test
    fun feedAd_rendersIntoTheContainer() {
        val (activity, container) = AdsTestSupport.activityWithContainer()
        val feed = FrameLayout(activity)
        container.addView(feed)
        assertEquals(true, AdsUtils.showNativeExpressAd(activity, feed, object : AdsUtils.ExpressListener {
            override fun onAdLoad() { events.add("load") }
            override fun onAdShow() { events.add("show") }
            override fun onAdFailed(vararg error: Any) { events.add("failed") }
        }))
        idle()
        assertEquals(listOf("load", "show"), events)
        assertEquals(1, feed.childCount)
    }

    @Test
    fun showCalls_reportTheClosedSwitch() {
        AdsUtils.loadRemoteConfig("""{"data":{"adsType":"TT_ADS","showAds":true,"showReward":false}}""")
        val (activity, _) = AdsTestSupport.activityWithContainer()
        assertFalse(AdsUtils.showRewardedAds(activity, object : AdsUtils.RewardedAdsListener {
            override fun onRewardAdFailedToLoad(vararg error: Any) { events.add("failed") }
        }))
        assertEquals(listOf("failed"), events)
    }
}
