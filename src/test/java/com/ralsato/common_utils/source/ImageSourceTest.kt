package com.ralsato.common_utils.source

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.ImageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.FakeMediaStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageSourceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApp().init(app)
        FakeMediaStore.install()
    }

    private fun picture() = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    @Test
    fun readsEverySourceWithinASize() {
        val file = File(app.cacheDir, "photo.png")
        file.outputStream().use { picture().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(file.readBytes()) }

        for (raw in listOf<Any>(file.path, uri, ImageParcelable(uri = uri), ImageParcelable(path = file.path))) {
            val bitmap = ImageSource.Builder.create(raw).decode(100)!!
            // 400x300 fits into 100x100 as 100x75.
            assertEquals("$raw", 100 to 75, bitmap.width to bitmap.height)
            assertEquals("$raw", Color.RED, bitmap.getPixel(50, 37))
        }
        // A bitmap is handed back as it is.
        val bitmap = picture()
        assertSame(bitmap, ImageSource.Builder.create(bitmap).decode(100))
        // Decoding within a size scales it into a new bitmap and leaves the given one alone.
        val limited = ImageUtils.decodeWithSizeLimit(ImageSource.Builder.create(bitmap), 100, 100)!!
        assertEquals(100 to 75, limited.width to limited.height)
        assertFalse(bitmap.isRecycled)
    }
}
