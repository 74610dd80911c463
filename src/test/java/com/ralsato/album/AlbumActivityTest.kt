package com.ralsato.album

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralsato.album.adapter.ChoiceImageAdapter
import com.ralsato.album.beans.ImageBean
import com.ralsato.album.beans.isEmpty
import com.ralsato.album.beans.utils.ImageType
import com.ralsato.common_ui.camera.CameraActivity
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.TestPictures
import com.ralsato.common_utils.album.MediaStoreDataInstance
import com.ralsato.common_utils.album.entity.MediaFile
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import testsupport.FakeMediaStore
import java.io.File
import java.time.Duration

/** The legacy picker (AlbumActivity), fed from MediaStore. */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val paths = ArrayList<String>()

    private fun putImage(folder: String, name: String, added: Long) =
        FakeMediaStore.putImage(folder, name, MediaStore.Images.Media.DATE_ADDED, added)

    @Before
    fun setUp() {
        BaseApp().init(app)
        com.blankj.utilcode.util.Utils.init(app)
        FakeMediaStore.install()
        // The album is read once per process; each test starts from its own photos.
        MediaStoreDataInstance.getInstance().iMediaFolderBean = null
    }

    @After
    fun tearDown() {
        System.clearProperty("idphoto.cameraPicture")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps that open screens are refused within 500 ms of the last one (BaseActivity.isFastClick). */
    private fun pastClickGuard() {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun fragment(album: AlbumActivity) = album.findFragment(AlbumFragment::class.java)!!
    private fun grid(album: AlbumActivity) = fragment(album).binding!!.rvImageListView

    /** Opens the picker with these extras, the way Album.start does, and waits for its grid. */
    private fun open(extras: Intent.() -> Unit, gridSize: Int): AlbumActivity {
        val intent = Intent(app, AlbumActivity::class.java).apply(extras)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        TestPictures.waitFor { album.findFragment(AlbumFragment::class.java)?.binding?.rvImageListView?.adapter?.itemCount == gridSize }
        assertEquals(gridSize, grid(album).adapter!!.itemCount)
        return album
    }

    /** Album.idPhoto as the app calls it; returns the picker it starts. */
    private fun openIdPhoto(host: FragmentActivity, onPick: (ImageBean) -> Unit, gridSize: Int): AlbumActivity {
        Album.idPhoto(host).closeAfterSelection().observableSinge { onPick(it) }.start()
        val intent = shadowOf(host).nextStartedActivity
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        TestPictures.waitFor { album.findFragment(AlbumFragment::class.java)?.binding?.rvImageListView?.adapter?.itemCount == gridSize }
        return album
    }

    @Test
    fun picksOnePhotoAndBackGivesTheEmptyItem() {
        putImage("DCIM/Camera", "a.jpg", 100)
        putImage("Pictures/Trips", "b.jpg", 300)
        putImage("DCIM/Camera", "c.jpg", 200)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = ArrayList<ImageBean>()

        // The camera tile heads the grid, then the photos newest first: b, c, a.
        var album = openIdPhoto(host, { picked.add(it) }, 4)
        tap(grid(album), 2)
        assertEquals(1, picked.size)
        assertEquals(ImageType.SD, picked[0].type)
        assertEquals("c.jpg", File(picked[0].mediaFile!!.absolutePath!!).name)
        assertTrue(album.isFinishing)

        album = openIdPhoto(host, { picked.add(it) }, 4)
        album.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(2, picked.size)
        assertTrue(picked[1].isEmpty)
        assertTrue(album.isFinishing)
    }

    @Test
    fun thePickerRestoredAfterTheProcessWasStoppedKeepsItsCameraTileAndItsPicks() {
        putImage("DCIM/Camera", "a.jpg", 100)
        putImage("DCIM/Camera", "b.jpg", 200)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = ArrayList<ImageBean>()
        Album.idPhoto(host).closeAfterSelection().observableSinge { picked.add(it) }.start()
        val intent = shadowOf(host).nextStartedActivity
        val state = Bundle()
        Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().saveInstanceState(state)
        // A new process builds the screen again from its saved state.
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup(state).get()
        // The picker the system restores, under the one the screen adds again.
        val restored = album.supportFragmentManager.fragments.filterIsInstance<AlbumFragment>().first()
        TestPictures.waitFor { restored.binding?.rvImageListView?.adapter?.itemCount == 3 }
        assertEquals(3, restored.binding!!.rvImageListView.adapter!!.itemCount)
        tap(restored.binding!!.rvImageListView, 2)
        assertEquals("a.jpg", File(picked.single().mediaFile!!.absolutePath!!).name)
    }

    @Test
    fun withOnePictureListsItAndReturnsIt() {
        // Fewer than two pictures: the picker reads the album again before it shows the grid.
        putImage("DCIM/Camera", "only.jpg", 100)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = ArrayList<ImageBean>()
        val album = openIdPhoto(host, { picked.add(it) }, 2)
        fragment(album).binding!!.stvAlbumTitle.performClick()
        val popup = shadowOf(app).latestPopupWindow
        // Read again with the album, the folder list holds "All" and Camera once each.
        assertEquals(2, popup.contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        popup.dismiss()
        tap(grid(album), 1)
        assertEquals("only.jpg", File(picked.single().mediaFile!!.absolutePath!!).name)
        assertTrue(album.isFinishing)
    }

    @Test
    fun picksSeveralUpToNineAndDeselects() {
        for (i in 0 until 10) putImage("DCIM/Camera", "p$i.jpg", 100L + i)
        var result: ArrayList<MediaFile>? = null
        val observable = LiveEventBus.get("multiple_test", ArrayList::class.java)
        @Suppress("UNCHECKED_CAST")
        AlbumActivity.resultListObservers.put(1101, observable as com.jeremyliao.liveeventbus.core.Observable<ArrayList<MediaFile>>)
        observable.observeForever { result = it }

        val album = open({ putExtra("AlbumEnterMode", 1001); putExtra("CAN_MULTIPLE", true) }, 11)
        val grid = grid(album)
        // Positions 1..10 are p9 (newest) .. p0; the tenth pick is refused.
        for (position in 1..10) tap(grid, position)
        val badge = { position: Int ->
            grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.iv_mine_select)
        }
        assertFalse(badge(10).isShown)
        assertEquals("3", badge(3).text.toString())
        // Deselecting the second moves the later ones up one place.
        tap(grid, 2)
        assertFalse(badge(2).isShown)
        assertEquals("2", badge(3).text.toString())

        fragment(album).binding!!.stvAlbumImport.performClick()
        idle()
        assertEquals(listOf("p9", "p7", "p6", "p5", "p4", "p3", "p2", "p1"),
            result!!.map { File(it.absolutePath!!).nameWithoutExtension })
    }

    @Test
    fun browsesFoldersFromTheTitle() {
        putImage("DCIM/Camera", "a.jpg", 100)
        putImage("Pictures/Trips", "b.jpg", 300)
        putImage("DCIM/Camera", "c.jpg", 200)
        val album = open({ putExtra("AlbumEnterMode", 1001) }, 4)
        val title = fragment(album).binding!!.stvAlbumTitle
        title.performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val folders = popup.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // "All" first, then the folders as their newest photo comes.
        assertEquals(3, folders.adapter!!.itemCount)
        tap(folders, 2)
        // Each row names its folder and counts its photos.
        val camera = folders.getChildAt(2)
        assertEquals("Camera" to "2", camera.findViewById<TextView>(R.id.tv_folder_name).text.toString() to
            camera.findViewById<TextView>(R.id.tv_folder_size).text.toString())
        assertFalse(popup.isShowing)
        assertEquals("Camera", title.text.toString())
        val grid = grid(album)
        assertEquals(3, grid.adapter!!.itemCount)
    }

    @Test
    fun takesANewPhotoFromTheCameraTile() {
        putImage("DCIM/Camera", "a.jpg", 100)
        putImage("DCIM/Camera", "b.jpg", 200)
        val picture = File(app.cacheDir, "shot.jpg")
        picture.outputStream().use { TestPictures.person().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        System.setProperty("idphoto.cameraPicture", picture.absolutePath)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: ImageBean? = null
        val album = openIdPhoto(host, { picked = it }, 3)

        pastClickGuard()
        tap(grid(album), 0)
        val request = shadowOf(album).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, request.intent.component!!.className)
        val cameraScreen = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup()
        val camera = cameraScreen.get()
        val shutter = camera.findViewById<View>(com.ralsato.common_ui.R.id.photograph)
        TestPictures.waitFor {
            val up = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0)
            shutter.dispatchTouchEvent(up)
            !shutter.isEnabled || camera.findViewById<View>(com.ralsato.common_ui.R.id.determine).isShown
        }
        TestPictures.waitFor { shutter.isEnabled }
        camera.findViewById<View>(com.ralsato.common_ui.R.id.determine).performClick()
        assertTrue(camera.isFinishing)
        shadowOf(album).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        cameraScreen.destroy()
        idle()

        assertEquals(ImageType.SD, picked!!.type)
        val shot = picked!!.mediaFile!!
        val bytes = app.contentResolver.openInputStream(shot.uri ?: android.net.Uri.fromFile(File(shot.absolutePath!!)))!!.use { it.readBytes() }
        assertTrue(bytes.contentEquals(picture.readBytes()))
        assertTrue(album.isFinishing)
    }

    @Test
    fun picksAPaletteColourAndACustomColour() {
        val picked = ArrayList<ImageBean>()
        val observable = LiveEventBus.get("colour_test", ImageBean::class.java)
        AlbumActivity.resultObservers.put(1003, observable)
        observable.observeForever { picked.add(it) }
        val intent = Intent(app, AlbumActivity::class.java).putExtra("AlbumEnterMode", 1003)
            .putExtra("CLOSE_AFTER_SELECTION", false)
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        val sections = album.binding.rvImageListView
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sections.layout(0, 0, 1080, 1920)
        // The second section: the custom tile, then palette_00 .. palette_23.
        val colours = sections.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.item_image_list)
        assertEquals(25, colours.adapter!!.itemCount)
        tap(colours, 3)
        assertEquals(R.color.palette_02, picked.single().resId)

        pastClickGuard()
        tap(colours, 0)
        val dialog = ShadowDialog.getLatestDialog() as com.ralsato.common_ui.palette.dialog.PaletteBottomSheetDialog
        assertTrue(dialog.isShowing)
        dialog.setColor(0xFF123456.toInt())
        dialog.findViewById<View>(com.ralsato.common_ui.R.id.palette_hook)!!.performClick()
        idle()
        assertEquals(2, picked.size)
        assertEquals(ImageType.RES, picked[1].type)
        assertEquals(0xFF123456.toInt(), picked[1].color)
        // The colours' row, recycled for the album's section, no longer lists the colours.
        album.choiceAdapter!!.bindViewHolder(sections.findViewHolderForAdapterPosition(1) as ChoiceImageAdapter.ViewHolder, 0)
        assertEquals(0, colours.adapter!!.itemCount)
    }
}
