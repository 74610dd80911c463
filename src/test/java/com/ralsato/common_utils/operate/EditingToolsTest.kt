package com.ralsato.common_utils.operate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.TestPictures
import com.ralsato.common_utils.cache.CacheDiskUtils
import com.ralsato.common_utils.files.ColorCacheUtils
import com.ralsato.common_utils.transitions.BaseTransition
import com.ralsato.common_utils.transitions.BaseTransitionStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The editing tools: undo and redo, the crop box, the outline of a cut-out, solid colours. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditingToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BaseApp().init(app)
    }

    /** A step that moves a number, as the app's transitions move a picture. */
    private class Move(val from: Int, val to: Int) : BaseTransition<IntArray>("move") {
        override fun undo(cacheDiskUtils: CacheDiskUtils, transition: IntArray) { transition[0] = from }
        override fun redo(cacheDiskUtils: CacheDiskUtils, transition: IntArray) { transition[0] = to }
    }

    private class Stack : BaseTransitionStack<Move>() {
        override val cacheName = "test_transitions"
    }

    @Test
    fun undoesAndRedoesSteps() {
        val value = intArrayOf(0)
        val stack = Stack()
        stack.pushUndo(Move(0, 1)); value[0] = 1
        stack.pushUndo(Move(1, 2)); value[0] = 2

        stack.popUndo()!!.undo(stack.cacheDisk, value)
        assertEquals(1, value[0])
        assertEquals(1 to 1, stack.transitionInfo.let { it.undoNum to it.redoNum })
        stack.popRedo()!!.redo(stack.cacheDisk, value)
        assertEquals(2, value[0])

        // A new step after an undo drops what could be redone.
        stack.popUndo()!!.undo(stack.cacheDisk, value)
        stack.pushUndo(Move(1, 5))
        assertNull(stack.popRedo())
        assertEquals(2 to 0, stack.transitionInfo.let { it.undoNum to it.redoNum })
    }

    @Test
    fun cropsAtAFixedRatio() {
        // Left half red, right half blue, in a 1000x500 range.
        val picture = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)
        Canvas(picture).apply {
            drawColor(Color.RED)
            drawRect(500f, 0f, 1000f, 500f, Paint().apply { color = Color.BLUE })
        }
        val crop = CropUtils(RectF(0f, 0f, 1000f, 500f))
        crop.setRatio(1f, false)
        assertEquals(RectF(250f, 0f, 750f, 500f), crop.cropRectF)

        val out = crop.getCropBitmap(picture).single()
        assertEquals(500 to 500, out.width to out.height)
        assertEquals(Color.RED, out.getPixel(100, 250))
        assertEquals(Color.BLUE, out.getPixel(400, 250))
    }

    @Test
    fun tracesTheOutlineOfACutOut() {
        // An opaque disc on a transparent picture.
        val cutOut = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        Canvas(cutOut).drawCircle(100f, 100f, 60f, Paint().apply { color = Color.GREEN })
        val outline = OpenCvOutline()
        var result: Boolean? = null
        outline.detect(cutOut) { result = it }
        TestPictures.waitFor { result != null }

        assertEquals(true, result)
        assertTrue(outline.isDetected())
        val bounds = RectF().also { outline.outlineBean.path.computeBounds(it, true) }
        assertEquals(40f, bounds.left, 2f)
        assertEquals(160f, bounds.right, 2f)
        assertEquals(40f, bounds.top, 2f)
        assertEquals(160f, bounds.bottom, 2f)
    }

    @Test
    fun aPictureWithoutTransparencyHasNoOutline() {
        val outline = OpenCvOutline()
        var result: Boolean? = null
        outline.detect(Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565)) { result = it }
        assertEquals(false, result)
    }

    @Test
    fun makesSolidColourBitmaps() {
        val colours = ColorCacheUtils.getInstance()
        val green = colours.getBitmapByColor(Color.GREEN)
        assertEquals(1024 to 1024, green.width to green.height)
        assertEquals(Color.GREEN, green.getPixel(512, 512))
        assertEquals(Color.GREEN, colours.getBitmapByColor(Color.GREEN).getPixel(0, 1023))
    }
}
