package com.ralsato.common_utils.album2

import android.Manifest
import android.app.Activity
import android.provider.MediaStore
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.utils.album.data.MediaFile
import com.ralsato.common_utils.R
import com.ralsato.common_utils.TestPictures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.FakeMediaStore

/** The album2 picker, opened from a screen through Album as the app calls it. */
@RunWith(RobolectricTestRunner::class)
class AlbumActTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun putImage(folder: String, name: String, modified: Long) =
        FakeMediaStore.putImage(folder, name, MediaStore.Images.Media.DATE_MODIFIED, modified)

    @Before
    fun setUp() {
        // The app starts utilcode on the main thread; its LogUtils makes a main-thread Handler.
        com.blankj.utilcode.util.Utils.init(app)
        FakeMediaStore.install()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        putImage("DCIM/Camera", "a.jpg", 100)
        putImage("Pictures/Trips", "b.jpg", 300)
        putImage("DCIM/Camera", "c.jpg", 200)
    }

    private class Picker(val host: FragmentActivity, val album: AlbumAct) {
        val grid: RecyclerView get() = album.findViewById(R.id.album_recycler_view)
        val folders: RecyclerView get() = album.findViewById(R.id.album_recycler_folder)

        fun tap(list: RecyclerView, position: Int) {
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        /** Hands the album's result back to the screen that opened it. */
        fun returnResult() {
            TestPictures.waitFor { album.isFinishing }
            assertTrue(album.isFinishing)
            val request = shadowOf(host).peekNextStartedActivityForResult()
            val shadow = shadowOf(album)
            shadowOf(host).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
        }
    }

    private fun open(start: (FragmentActivity) -> Unit): Picker {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).peekNextStartedActivityForResult().intent
        val album = Robolectric.buildActivity(AlbumAct::class.java, intent).setup().get()
        val picker = Picker(host, album)
        TestPictures.waitFor { (picker.grid.adapter?.itemCount ?: 0) == 3 }
        return picker
    }

    @Test
    fun picksOnePhoto() {
        var picked: MediaFile? = null
        val picker = open { Album.image(it).singleChoice().onResult { f -> picked = f }.start() }
        // Newest first: b, c, a.
        picker.tap(picker.grid, 1)
        picker.returnResult()
        assertEquals("c.jpg", picked!!.displayName)
    }

    @Test
    fun picksSeveralUpToTheMaximum() {
        var picked: List<MediaFile>? = null
        val picker = open {
            Album.image(it).multipleChoice().setMaxSelectedNum(2).onResult { f -> picked = f }.start()
        }
        picker.tap(picker.grid, 0)
        picker.tap(picker.grid, 2)
        picker.tap(picker.grid, 1)
        assertEquals(app.getString(com.ralbenex.utils.R.string.max_select, 2), ShadowToast.getTextOfLatestToast())
        picker.album.findViewById<TextView>(R.id.tv_finish).performClick()
        picker.returnResult()
        assertEquals(listOf("b.jpg", "a.jpg"), picked!!.map { it.displayName })
    }

    @Test
    fun browsesFolders() {
        var picked: MediaFile? = null
        val picker = open { Album.image(it).singleChoice().onResult { f -> picked = f }.start() }
        picker.album.findViewById<android.view.View>(R.id.ll_album_select).performClick()
        TestPictures.waitFor { (picker.folders.adapter?.itemCount ?: 0) == 3 }
        picker.folders.measure(1080, 1920); picker.folders.layout(0, 0, 1080, 1920)
        // "Recent" heads the list, then the folders as their newest photos come.
        val names = (0 until 3).map {
            picker.folders.findViewHolderForAdapterPosition(it)!!.itemView
                .findViewById<TextView>(R.id.tv_media_name).text.toString()
        }
        assertEquals(listOf(app.getString(com.ralbenex.utils.R.string.album_recently), "Trips", "Camera"), names)

        picker.tap(picker.folders, 2)
        TestPictures.waitFor { picker.grid.adapter!!.itemCount == 2 }
        assertEquals("Camera", picker.album.findViewById<TextView>(R.id.tv_album_name).text.toString())
        picker.tap(picker.grid, 1)
        picker.returnResult()
        assertEquals("a.jpg", picked!!.displayName)
    }
}
