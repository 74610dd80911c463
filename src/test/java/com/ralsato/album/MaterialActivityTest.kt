package com.ralsato.album

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralsato.album.config.ConfigHolder
import com.ralsato.common_ui.dialog.share.ShareAppUtils
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.TestPictures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The sticker screen: the Mine tab and one category with a free and a members' sticker. */
@RunWith(RobolectricTestRunner::class)
class MaterialActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApp().init(app)
        com.blankj.utilcode.util.Utils.init(app)
        ConfigHolder.getInstance().setMaterialCategories(
            listOf(ConfigHolder.MaterialCategory("Hot", "Hot", listOf("heart.png", "crown.png"), setOf("crown.png")))
        )
    }

    @After
    fun tearDown() = ConfigHolder.getInstance().setMaterialCategories(null)

    private fun settle(activity: MaterialActivity, millis: Long = 600) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // A frame: drawing is what moves a scrolling pager on.
        root.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchesTabsEditsMineAndAsksForVipOnAPaidSticker() {
        val activity = Robolectric.buildActivity(MaterialActivity::class.java).setup().get()
        val binding = activity.binding
        settle(activity)
        assertEquals(2, binding.rvStickMenu.adapter!!.itemCount)

        // Edit mode of Mine: the edit bar and grid replace the pages, and Cancel brings them back.
        binding.ivStickerEdit.performClick()
        settle(activity)
        assertEquals(View.VISIBLE, binding.llEdit.visibility)
        assertEquals(View.VISIBLE, binding.rvEditMine.visibility)
        assertEquals(View.INVISIBLE, binding.vpSticker.visibility)
        binding.stvCancel.performClick()
        settle(activity)
        assertEquals(View.GONE, binding.llEdit.visibility)
        assertEquals(View.VISIBLE, binding.vpSticker.visibility)
        assertEquals(View.INVISIBLE, binding.rvEditMine.visibility)

        // The "Hot" tab: the pager moves there and its stickers load once it settles.
        binding.rvStickMenu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var page: RecyclerView? = null
        TestPictures.waitFor {
            settle(activity, 100)
            page = (0 until binding.vpSticker.childCount).map { binding.vpSticker.getChildAt(it) as RecyclerView }
                .firstOrNull { (it.adapter?.itemCount ?: 0) == 2 }
            page != null
        }
        assertEquals(1, binding.vpSticker.currentItem)
        assertEquals(View.INVISIBLE, binding.ivStickerEdit.visibility)
        assertNotNull(page)

        // Logged out, the members' sticker is not downloaded; the share-or-VIP offer shows instead.
        // The host app keeps one ShareAppUtils, which shows that offer (nothing in the tree makes it yet).
        ShareAppUtils.newInstance(activity)
        page!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(activity)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, page!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_vip).visibility)
        assertEquals(View.GONE, page!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.pb_download_bar).visibility)
    }
}
