package com.ralbenex.commonbase

import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.utils.LoadingDialogPostData
import com.ralbenex.commonbase.utils.ToastLoadDLiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoadDialogTest {

    class HostActivity : BaseActivity() {
        override val layoutResId: Int get() = 0
        override fun initUi() {}
    }

    @Test
    fun showsAndHidesLoadingDialogThroughLiveEventBus() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        ToastLoadDLiveDataBus.postLoadDialog(LoadingDialogPostData.create(activity).msg("Saving"))
        ShadowLooper.idleMainLooper()
        assertTrue(activity.loadDialog.isShowing)
        assertEquals("Saving", activity.loadDialog.binding.loadTag.text.toString())
        // The event's cancel choice reaches the dialog.
        ToastLoadDLiveDataBus.postLoadDialog(LoadingDialogPostData.create(activity).cancelable(false))
        ShadowLooper.idleMainLooper()
        assertFalse(shadowOf(activity.loadDialog).isCancelable)

        ToastLoadDLiveDataBus.postLoadDialog(LoadingDialogPostData.create(activity).hide())
        ShadowLooper.idleMainLooper()
        assertFalse(activity.loadDialog.isShowing)
    }
}
