package com.ralbenex.utils.album

import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.ralbenex.utils.album.util.MediaUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.FakeMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaUtilsTest {

    private fun jpeg(width: Int, height: Int, orientation: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.absolutePath).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            saveAttributes()
        }
        return file
    }

    @Test
    fun decodesJpegTurnedByItsExifOrientation() {
        val file = jpeg(80, 40, ExifInterface.ORIENTATION_ROTATE_90)
        val bitmap = MediaUtils.path2Bitmap(file.absolutePath)!!
        assertEquals(40, bitmap.width)
        assertEquals(80, bitmap.height)
    }

    @Test
    fun downsamplesToMaxSize() {
        val file = jpeg(800, 400, ExifInterface.ORIENTATION_NORMAL)
        val bitmap = MediaUtils.path2Bitmap(file.absolutePath, maxSize = 200)!!
        assertEquals(200, bitmap.width)
        assertEquals(100, bitmap.height)
    }

    @Test
    fun savesBitmapToAlbumAndFindsItAgain() = runBlocking {
        FakeMediaStore.install()
        val bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val uri = MediaUtils.saveBitmapToAlbum(bitmap, "saved")
        assertNotNull(uri)
        RuntimeEnvironment.getApplication().contentResolver.query(
            uri!!, arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH), null, null, null
        )!!.use {
            it.moveToFirst()
            assertEquals("saved", it.getString(0))
            assertEquals("DCIM/Camera", it.getString(1))
        }
        val read = MediaUtils.uri2Bitmap(uri)!!
        assertEquals(30, read.width)
        assertEquals(20, read.height)
        // A .png save holds PNG bytes.
        val png = MediaUtils.saveBitmapToAlbum(bitmap, "saved-png", ".png")!!
        RuntimeEnvironment.getApplication().contentResolver.openInputStream(png)!!.use {
            assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), List(4) { _ -> it.read() })
        }
    }
}
