package com.ralsato.common_utils.livedatabus

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.TestPictures
import com.ralsato.common_utils.album.MediaStoreDataInstance
import com.ralsato.common_utils.album.OnAlbumChangeListener
import com.ralsato.common_utils.album.PhotoAlbumMonitor
import com.ralsato.common_utils.draft.BaseDraftFactory
import com.ralsato.common_utils.draft.DraftBox
import com.ralsato.common_utils.draft.OnDraftListener
import com.ralsato.common_utils.jump.MainEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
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
import java.util.concurrent.atomic.AtomicInteger

/** Services the whole app leans on: messages, the draft box and the album monitor. */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApp().init(app)
    }

    @Test
    fun sendsAppWideMessages() {
        val toasts = ArrayList<String>()
        val events = ArrayList<Int>()
        LiveDataBusUtil.ToastStr.observeForever { toasts.add(it) }
        LiveEventBus.get(MainEvent::class.java).observeForever { events.add(it.type) }
        LiveDataBusUtil.toast("saved")
        LiveDataBusUtil.postMainEvent(7)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("saved"), toasts)
        assertEquals(listOf(7), events)
    }

    class Box : DraftBox() {
        var name: String? = null
    }

    /** A draft of one picture, saved as the app's drafts are: its box as JSON and a thumbnail. */
    private class Drafts(dir: File? = null) : BaseDraftFactory<Box>(null, dir) {
        // Getters: the base class reads them while it is constructed.
        override val draftBoxName get() = "test-"
        override val boxClass get() = Box::class.java
        var picture: Bitmap? = null
        override fun makeDraft(cache: Boolean, listener: OnDraftListener) {
            saveConfigJson(gson.toJson(Box().apply { name = "portrait" }), cache)
            saveThumbnail(picture!!, cache)
            listener.onSuccess()
        }

        override fun restoreDraft(context: android.content.Context, listener: OnDraftListener) {
            if (draftBox != null) listener.onSuccess() else listener.onFailure(null)
        }
    }

    @Test
    fun savesAndRestoresADraft() {
        val saved = Drafts()
        saved.picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val done = ArrayList<String>()
        val listener = object : OnDraftListener {
            override fun onSuccess() { done.add("ok") }
            override fun onFailure(e: Throwable?) { done.add("failed") }
        }
        saved.makeDraft(false, listener)
        assertTrue(File(saved.thumbnailB.srcPath!!).length() > 0)

        val restored = Drafts(saved.boxSaveDir)
        restored.restoreDraft(app, listener)
        assertEquals("portrait", restored.draftBox!!.name)
        assertEquals(listOf("ok", "ok"), done)
    }

    @Test
    fun reloadsTheAlbumAfterAMediaStoreChange() {
        FakeMediaStore.install()
        MediaStoreDataInstance.getInstance().iMediaFolderBean = null
        MediaStoreDataInstance.getInstance().init(app)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val reloads = AtomicInteger()
        PhotoAlbumMonitor.getInstance(activity).onAlbumChangeListener = object : OnAlbumChangeListener {
            override fun onAlbumChange() { reloads.incrementAndGet() }
        }

        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "new.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!.let { uri -> app.contentResolver.openOutputStream(uri)!!.use { it.write(ByteArray(16) { 1 }) } }
        TestPictures.waitFor { reloads.get() > 0 }

        assertEquals(1, reloads.get())
        val images = MediaStoreDataInstance.getInstance().getFoldersByMode(1)!!.blockingGet()
        assertEquals(1, images.first().albumFiles.size)
        screen.destroy()
    }
}
