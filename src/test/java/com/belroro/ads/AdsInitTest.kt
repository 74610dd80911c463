package com.belroro.ads

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.belroro.ads.AdsUtils.BaseAds.AdsInitState
import com.belroro.ads.ttads.TTAdsUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsInitTest {

    @Test
    fun init_startsTheSdkAndReportsItsStateOnce() {
        AdsTestSupport.freshProcess()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ads = TTAdsUtil()
        AdsUtils.submitAgreePrivacy(true)
        AdsUtils.loadRemoteConfig(AdsTestSupport.ALL_ON)
        AdsUtils.init(AdsTestSupport.app, AdsTestSupport.adsConfig(), ads)

        val states = mutableListOf<Int>()
        ads.observeAdsInitStateOneTimes(activity) { states.add(it) }
        assertTrue(states.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AdsInitState.SUCCESS), states)
        assertTrue(TTAdsUtil.inInitSdk)
        assertEquals(AdsInitState.SUCCESS, runBlocking { ads.awaitSdkInitialized(1000) })
    }
}
