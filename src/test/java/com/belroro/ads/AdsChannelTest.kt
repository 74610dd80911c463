package com.belroro.ads

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsChannelTest {

    private fun channelFor(meta: String?): String? {
        AdsTestSupport.freshProcess()
        val app = AdsTestSupport.app
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        if (meta == null) info.applicationInfo!!.metaData.remove("UMENG_CHANNEL")
        else info.applicationInfo!!.metaData.putString("UMENG_CHANNEL", meta)
        AdsUtils.setChannel(app)
        return AdsUtils.currentChannel
    }

    @Test
    fun setChannel_mapsTheUmengChannelMetaData() {
        assertEquals("xiaomi", channelFor("4"))
        assertEquals("honor", channelFor("16"))
        assertEquals("qq", channelFor("umeng"))
        // Missing meta-data counts as "umeng"; an unknown value is kept as it is.
        assertEquals("qq", channelFor(null))
        assertEquals("coolapk_beta", channelFor("coolapk_beta"))
    }
}
