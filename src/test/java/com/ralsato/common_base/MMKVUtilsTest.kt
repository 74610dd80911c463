package com.ralsato.common_base

import com.ralsato.common_base.net.moudle.StatusModel
import com.ralsato.common_base.utils.MMKVUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's local store of users, membership, trials, rewards and ad caps. */
@RunWith(RobolectricTestRunner::class)
class MMKVUtilsTest {
    @Test
    fun keepsUsersMembershipCountersAndAdCaps() {
        MMKV.initialize(RuntimeEnvironment.getApplication())

        assertTrue(MMKVUtils.saveUser("ann", "pw1"))
        assertFalse(MMKVUtils.saveUser("ann", "other"))
        assertTrue(MMKVUtils.saveUser("bob", "pw2"))
        assertFalse(MMKVUtils.login("bob", "wrong"))
        assertNull(MMKVUtils.getLoginUser())
        assertTrue(MMKVUtils.login("bob", "pw2"))
        assertEquals(2, MMKVUtils.getLoginUser().id)

        assertFalse(MMKVUtils.isVip())
        MMKVUtils.setvd(StatusModel().apply { data = StatusModel.DataBean().apply { isFVip = true } })
        assertTrue(MMKVUtils.isVip())
        assertTrue(MMKVUtils.getIsVInitFirstEnter())
        MMKVUtils.setvd(StatusModel().apply { data = StatusModel.DataBean() })
        assertFalse(MMKVUtils.isVip())

        repeat(4) { MMKVUtils.reduceIdPhotoGoogleTrailTimes() }
        assertEquals(0, MMKVUtils.getIdPhotoGoogleTrailTimes())
        MMKVUtils.addtrialRewardedone()
        MMKVUtils.addtrialRewardedone()
        MMKVUtils.settrialRewardedone()
        assertEquals(1, MMKVUtils.gettrialRewarded())
        MMKVUtils.addRewardedten()
        MMKVUtils.addRewardedfifty()
        MMKVUtils.SetRewarded()
        assertEquals(3 + 100 - 1, MMKVUtils.getRewarded())

        MMKVUtils.initInteractionTotalTimes()
        MMKVUtils.initBannerTimes()
        MMKVUtils.closeOneOfAd("HomeBanner")
        assertFalse(MMKVUtils.isBanner("HomeBanner"))
        assertTrue(MMKVUtils.isBanner("AiIdPhoto"))
        repeat(2) { MMKVUtils.addInteraction() }
        assertTrue(MMKVUtils.isInteraction("MinePage"))
        MMKVUtils.addInteraction()
        assertFalse(MMKVUtils.isInteraction("MinePage"))
    }
}
