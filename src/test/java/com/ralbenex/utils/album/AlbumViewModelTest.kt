package com.ralbenex.utils.album

import android.provider.MediaStore
import com.ralbenex.utils.album.data.AllMediaFolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.FakeMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AlbumViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun putImage(folder: String, name: String, modified: Long) =
        FakeMediaStore.putImage(folder, name, MediaStore.Images.Media.DATE_MODIFIED, modified)

    @Before
    fun setUp() {
        FakeMediaStore.install()
        putImage("DCIM/Camera", "a.jpg", 100)
        putImage("Pictures/Trips", "b.jpg", 300)
        putImage("DCIM/Camera", "c.jpg", 200)
    }

    @Test
    fun loadsImagesNewestFirst() = runBlocking {
        val files = AlbumViewModel(app).getMediaFileList(mediaRequestOf(MediaType.IMAGE))
        assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), files.map { it.displayName })
        assertTrue(files.all { it.mediaType == MediaType.IMAGE && File(it.path).length() == 16L })
    }

    @Test
    fun groupsImagesIntoFolders() = runBlocking {
        val folders = AlbumViewModel(app).getMediaFolderList(mediaRequestOf(MediaType.IMAGE))
        assertEquals(listOf("Trips" to 1, "Camera" to 2), folders.map { it.bucketName to it.mediaCount })
        assertEquals("b.jpg", folders[0].thumbnail!!.displayName)
        assertTrue(folders.none { it is AllMediaFolder })
    }
}
