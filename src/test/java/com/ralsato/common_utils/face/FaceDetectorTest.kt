package com.ralsato.common_utils.face

import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.TestPictures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class FaceDetectorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApp().init(app)
    }

    private fun detect(picture: android.graphics.Bitmap): FaceBean {
        var result: FaceBean? = null
        FaceDetector(app).detectorOneMaxFacesAsync(picture) { result = it }
        TestPictures.waitFor { result != null }
        return result!!
    }

    @Test
    fun findsTheFaceAndItsEyes() {
        val face = detect(TestPictures.person())
        assertTrue("face found: $face", face.faceSize.x > 40 && face.faceSize.y > 40)
        val left = assertNotNull("left eye", face.leftEye).let { face.leftEye!! }
        val right = face.rightEye!!
        // The eyes sit side by side, left of right, on a level head.
        assertTrue(left.x < 200 && right.x > 200)
        assertTrue(abs(face.eyeDegrees) <= 10)
    }

    @Test
    fun reportsNoFaceOnAnEmptyWall() {
        val face = detect(TestPictures.wall())
        assertEquals(0, face.faceId)
        assertEquals(0f, face.faceSize.x)
        assertEquals(null, face.leftEye)
    }
}
