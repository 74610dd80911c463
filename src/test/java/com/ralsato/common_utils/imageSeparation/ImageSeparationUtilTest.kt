package com.ralsato.common_utils.imageSeparation

import android.graphics.Bitmap
import android.graphics.Color
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.TestPictures
import com.ralsato.common_utils.imageSeparation.Listener.OnImageSeparationResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageSeparationUtilTest {

    @Before
    fun setUp() {
        BaseApp().init(RuntimeEnvironment.getApplication())
    }

    /** Runs the cut-out as the app's PortraitDetection does; returns the mask or the failure. */
    private fun cut(picture: Bitmap): Any? {
        var outcome: Any? = null
        var done = false
        lateinit var util: ImageSeparationUtil
        val listener = object : OnImageSeparationResultListener {
            override fun onAsyncResult(bitmap: Bitmap?) { outcome = bitmap; done = true }
            override fun onSuccess(result: ImageSegmentationResult) {
                if (!result.contain(1)) { outcome = "no person"; done = true }
                else result.bySingleTypeToMaskBitmapAsync(1, null)
            }
            override fun onFailure(e: Exception?) { outcome = e; done = true }
        }
        util = ImageSeparationUtil.Build().setAnalyzerType(0).setSceneType(0).setExact(true)
            .setResultListener(listener).build()
        util.setRefineEdgeGrade(2)
        util.asyncAnalyseFrame(picture)
        TestPictures.waitFor { done }
        return outcome
    }

    @Test
    fun keepsThePersonAndDropsThePlainBackground() {
        val mask = cut(TestPictures.person(300, 375)) as Bitmap
        assertEquals(300, mask.width)
        fun kept(x: Int, y: Int) = Color.alpha(mask.getPixel(x, y)) == 255
        assertEquals(true, kept(150, 135))   // face
        assertEquals(true, kept(150, 330))   // shirt
        assertFalse(kept(10, 10))            // wall above
        assertFalse(kept(290, 60))           // wall beside the head
    }

    @Test
    fun aWallWithoutAPersonHasNoPortrait() {
        assertEquals("no person", cut(TestPictures.wall(300, 375)))
    }
}
