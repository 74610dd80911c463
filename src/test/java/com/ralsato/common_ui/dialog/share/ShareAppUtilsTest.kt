package com.ralsato.common_ui.dialog.share

import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import com.ralsato.common_base.BaseActivity
import com.ralsato.common_ui.R
import com.ralsato.common_ui.save.utils.GlobalData
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.constant.Constants
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sharing the app to unlock a locked feature: the lock's event opens the share-or-VIP offer, the
 * share sheet picks a target, and the share goes out through Umeng. No share app is installed here.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAppUtilsTest {
    class Screen : BaseActivity<ViewDataBinding>() {
        override fun getLayoutResId() = R.layout.dialog_load
        override fun openDataBind() = false
        override fun initUi() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Tries the sticker feature (locked) and shares the app to the target picked in the sheet. */
    private fun shareToUnlockStickers(target: Int) {
        assertTrue(GlobalData.isFunUseLock(1003, 1012))
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog() as ChooseShareDialog
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(target)!!.performClick()
        idle()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun sharingUnlocksOnlyWhenTheShareGoesOut() {
        val app = RuntimeEnvironment.getApplication()
        BaseApp().init(app)
        MMKV.initialize(app)
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        ShareAppUtils.newInstance(screen)

        // Facebook is not installed: the share fails and the feature stays locked.
        shareToUnlockStickers(R.id.share_facebook)
        assertFalse(Constants.IS_LOCKONE_STICKER)
        // WeChat unlocks once its share is launched, whatever comes of it.
        shareToUnlockStickers(R.id.share_wx)
        assertTrue(Constants.IS_LOCKONE_STICKER)
        assertFalse(GlobalData.isFunUseLock(1003, 1012))
        assertTrue(GlobalData.isFunUseLock(1003, 1012, false))
    }
}
