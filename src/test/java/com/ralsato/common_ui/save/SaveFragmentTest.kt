package com.ralsato.common_ui.save

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralsato.common_ui.R
import com.ralsato.common_ui.save.bean.SaveLoadingBean
import com.ralsato.common_ui.save.listener.OnSaveListener
import com.ralsato.common_ui.save.utils.GlobalData
import com.ralsato.common_ui.save.utils.SaveHelper
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.PMMKVHelper
import com.ralsato.common_utils.ShareUtil
import com.ralsato.common_utils.constant.Constants
import com.ralsato.common_utils.jump.MainEvent
import com.tencent.mmkv.MMKV
import me.yokeyword.fragmentation.SupportActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.FakeMediaStore
import java.io.File

/** The save screen of the cut-out tools, and the locks on saving and on features. */
@RunWith(RobolectricTestRunner::class)
class SaveFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locks = mutableListOf<String>()

    @Before
    fun setUp() {
        com.blankj.utilcode.util.Utils.init(app)
        BaseApp().init(app)
        MMKV.initialize(app)
        FakeMediaStore.install()
        LiveEventBus.get(MainEvent::class.java).observeForever(Observer {
            locks += "${it.type}/${it.shareVipDialogType}/${it.chooseShareType}"
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    private fun savedImages(): List<ByteArray> =
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            "relative_path=?", arrayOf("DCIM/Knockout"), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getLong(0) else null }.map { id ->
                app.contentResolver.openInputStream(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                    .appendPath(id.toString()).build())!!.use { it.readBytes() }
            }.toList()
        }

    @Test
    fun savesTheCutOutToTheAlbumUntilTheSaveCountIsUsedUp() {
        // A cut-out: a red 10x20 figure on a transparent 40x40 picture.
        val picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply {
            for (x in 5 until 15) for (y in 5 until 25) setPixel(x, y, Color.RED)
        }
        val listener = object : OnSaveListener {
            override fun onNext() {}
            override fun onSaveDraft() {}
            override fun onLoadingFinishAsync() = SaveLoadingBean(false, picture)
            override fun onGetResultAsync(isHighQuality: Boolean) = object : SaveHelper.GetCallBack<Bitmap, Int> {
                override fun getValue(callBack: SaveHelper.SetCallBack<Int>?) = picture.copy(Bitmap.Config.ARGB_8888, true)
            }
        }
        // Four cut-out saves were made before; the fifth is the last one allowed.
        repeat(4) { PMMKVHelper().setSaveCutoutNum().commit() }
        val host = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        host.loadRootFragment(android.R.id.content, SaveFragment.newInstance(0, listener))
        idle()
        val png = host.findViewById<CheckBox>(R.id.cb_png)
        waitFor { png.isChecked }
        assertTrue(png.isChecked)

        host.findViewById<CheckBox>(R.id.cb_clipping).performClick()
        host.findViewById<android.view.View>(R.id.tv_album).performClick()
        waitFor { savedImages().isNotEmpty() && PMMKVHelper().saveCutoutNum == 5 }
        val saved = BitmapFactory.decodeByteArray(savedImages()[0], 0, savedImages()[0].size)
        assertEquals(10 to 20, saved.width to saved.height)

        host.findViewById<android.view.View>(R.id.tv_album).performClick()
        idle()
        assertEquals(1, savedImages().size)
        assertEquals(listOf("1003/1004/1005"), locks)
    }

    @Test
    fun sharesAPictureSavedAsAFileThroughTheFileProvider() {
        // Before Android Q a save gives a file in DCIM/IDPhoto of the shared storage, not a MediaStore entry.
        val file = File(Environment.getExternalStorageDirectory(), "DCIM/IDPhoto/saved.png")
        file.parentFile!!.mkdirs()
        file.writeBytes(byteArrayOf(1, 2, 3))
        val host = Robolectric.buildActivity(SupportActivity::class.java).setup().get()
        ShareUtil.share(host, 1000, 2002, null, ShareUtil.SaveBean(file = file))
        val chooser = shadowOf(host).nextStartedActivityForResult.intent
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", stream.scheme)
        assertArrayEquals(byteArrayOf(1, 2, 3), app.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }

    @Test
    fun featureLocksOpenOnceForASharedFeature() {
        assertTrue(GlobalData.isFunUseLock(1003, 1012))
        Constants.IS_LOCKONE_STICKER = true
        assertFalse(GlobalData.isFunUseLock(1003, 1012))
        // The unlock is used up by the first use.
        assertTrue(GlobalData.isFunUseLock(1003, 1012, false))
        assertTrue(GlobalData.isFunUseLock(1002, 1016))
        idle()
        assertEquals(listOf("1003/1003/1012", "1003/1002/1016"), locks)
    }
}
