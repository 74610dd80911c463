package com.melbeno.idphoto

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melbeno.idphoto.adapter.SpecificationsAdapter
import com.melbeno.idphoto.ui.activity.IdPhotoEditActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment
import com.melbeno.idphoto.ui.fragment.NewIdPhotoFragment
import com.melbeno.idphoto.utils.IDType
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralbenex.accountservices.AccountTestSupport
import com.ralsato.common_utils.TestPictures
import com.ralsato.common_utils.face.FaceDetector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testsupport.FakeMediaStore
import testsupport.Finger
import testsupport.ShadowDeviceCamera
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeIdPhotoJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = AppHost.startServers()
    }

    /** Taps row [position] of the first list in the dialog on top. */
    private fun tapRow(position: Int): Dialog {
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val row = list(dialog.window!!.decorView)!!.findViewHolderForAdapterPosition(position)!!.itemView
        Finger.tap(row)
        return dialog
    }

    private fun list(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    /** The sheet's album row, answered with a picture as the system's picker would. */
    private fun pickFromAlbum(home: MainHomeActivity): IdPhotoEditActivity {
        tapRow(2)
        val pick = shadowOf(home).peekNextStartedActivityForResult()
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // PNG: the eyes must survive for the face framing (a JPEG at 95 loses them to the cascades)
        val file = File(home.cacheDir, "person.png")
        file.outputStream().use { TestPictures.person().compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        return AppHost.next(home, IdPhotoEditActivity::class.java)
    }

    /** The editor with its face found. */
    private fun framed(edit: IdPhotoEditActivity): IDPhotoView {
        val view = edit.findViewById<View>(R.id.id_photo_view) as IDPhotoView
        AppHost.idle(1) // detection starts 100 ms after the editor is shown
        assertTrue(AppHost.waitUntil { view.getOriginalMask() != null })
        // Framed on the eyes: without them the framing divides by zero.
        assertTrue(FloatArray(9).also { view.drawMatrix.getValues(it) }.all { it.isFinite() })
        return view
    }

    @Test
    fun albumPictureIsFramedAndSaveScreenOpens() {
        val view = editor()
        val idType = view.idType
        assertEquals(295 to 413, idType.pixelW to idType.pixelH)

        Finger.tap(edit.findViewById<View>(R.id.tv_save))
        AppHost.idle()
        assertNotNull(edit.supportFragmentManager.fragments.firstOrNull { it is NewIDPhotoSaveFragment })
    }

    @Test
    fun editorBackReturnsHome() {
        editor()
        Finger.tap(edit.findViewById<View>(R.id.iv_back))
        AppHost.idle()
        assertTrue(edit.isFinishing) // no blank editor left over home
    }

    @Test
    fun secondPhotoStartsWithNoUndoHistory() {
        val home = AppHost.home()
        putOnSuit(editor(home))
        confirm()
        val first = edit
        first.onBackPressedDispatcher.onBackPressed() // the system back
        AppHost.idle()
        assertTrue(first.isFinishing)

        val view = editor(home)
        val undo = edit.findViewById<View>(R.id.siv_undo)
        assertFalse(undo.isSelected)
        Finger.tap(undo)
        AppHost.idle()
        assertNull(view.sticker) // the first photo's clothing step is not undone here
        assertFalse(edit.findViewById<View>(R.id.siv_redo).isSelected)
    }

    @Test
    fun makeRouteFramesTheFaceOnTheCentreLine() {
        // The face is found again in the result: its eyes' midpoint lies on the centre line.
        val result = editor().getResultByType(0)!!
        val eyes = FaceDetector(edit).detectorOneMaxFace(result)!!.centerPoint
        assertEquals(result.width / 2f, eyes.x, result.width * 0.05f)
    }

    @Test
    fun backgroundColourChosenInEditorIsInTheResult() {
        val view = editor()
        val red = ContextCompat.getColor(edit, R.color.id_photo_red)
        assertNotEquals(red, view.getResultByType(0)!!.getPixel(2, 2))

        tool(0)
        val colours = edit.findViewById<View>(R.id.color_list) as RecyclerView
        tap(colours.findViewHolderForAdapterPosition(2)!!.itemView)
        confirm()

        val result = view.getResultByType(0)!!
        assertEquals(295 to 413, result.width to result.height)
        assertEquals(red, result.getPixel(2, 2))
        assertEquals(red, result.getPixel(result.width - 3, 2))
    }

    @Test
    fun visaSizeChosenByCountryReachesTheEditor() {
        val home = AppHost.home()
        Finger.tap(home.findViewById<View>(R.id.cv_id_photo_gallery))
        AppHost.idle()
        val passport = ShadowDialog.getLatestDialog()
        // The full-screen list has an opaque body of its own over the editor (its window is transparent).
        AccountTestSupport.assertOpaque(passport.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val search = passport.findViewById<EditText>(R.id.et_search)
        search.requestFocus()
        search.setText("Japan")
        search.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppHost.idle()
        assertEquals(listOf("J", "Japan visa", "531*531px | 45*45mm"), AppHost.texts(passport.findViewById(R.id.svg_country)))
        Finger.tap(passport.findViewById<View>(R.id.cl_box))
        AppHost.idle()
        assertFalse(passport.isShowing)

        val edit = pickFromAlbum(home)
        val idType = framed(edit).idType
        assertEquals(listOf(531, 531, 300), listOf(idType.pixelW, idType.pixelH, idType.dpi))
    }

    @Test
    fun cameraRowTakesThePictureAndReachesTheEditor() {
        FakeMediaStore.install() // the photo is kept in the gallery
        val home = AppHost.home()
        // The front camera's picture comes on its side; the app turns it upright.
        val person = TestPictures.person(800, 1000) // the app scales it to 1024 px at most
        val sideways = Bitmap.createBitmap(person, 0, 0, person.width, person.height, Matrix().apply { postRotate(-90f) }, true)
        val file = File(home.cacheDir, "sensor.png")
        file.outputStream().use { sideways.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("idphoto.cameraPicture", file.path)
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        Finger.tap(home.findViewById<View>(R.id.cv_id_photo_make))
        tapRow(1)
        tapRow(0) // take a photo
        AppHost.idle()
        val shutter = home.findViewById<View>(R.id.btn_take_photo)
        val t = SystemClock.uptimeMillis()
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertTrue(AppHost.waitUntil { shadowOf(home).peekNextStartedActivity() != null }) // saved off the main thread
        edit = AppHost.next(home, IdPhotoEditActivity::class.java)
        framed(edit)
    }

    @Test
    fun detectionStartsAgainWhenTheCameraRulesClose() {
        val home = AppHost.home()
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        Finger.tap(home.findViewById<View>(R.id.cv_id_photo_make))
        tapRow(1)
        tapRow(0) // take a photo
        AppHost.idle(1) // detection starts 200 ms after the camera opens
        Finger.tap(home.findViewById<View>(R.id.camera_mandate))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        AppHost.idle()
        ShadowDeviceCamera.previewBlankFrame()
        val hint = home.findViewById<View>(R.id.tv_toast) as TextView
        assertTrue(AppHost.waitUntil { hint.text.toString() == home.getString(R.string.toast_camera_no_face) })
    }

    private lateinit var edit: IdPhotoEditActivity

    /** Home -> make -> 1 inch -> album (TestPictures.person()) -> the editor with its face found. */
    private fun editor(home: MainHomeActivity = AppHost.home()): IDPhotoView {
        Finger.tap(home.findViewById<View>(R.id.cv_id_photo_make))
        tapRow(1)
        edit = pickFromAlbum(home)
        return framed(edit)
    }

    /** Taps tool [position] of the editor's tool list (0 background, 1 clothing, 2 size, 3 adjust, 4 eraser, 5 beauty). */
    private fun tool(position: Int) {
        val tools = edit.findViewById<View>(R.id.rv_controller) as RecyclerView
        tap(tools.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** A tap, then a second on the looper's clock for the panel to be laid out and slide in. */
    private fun tap(view: View) {
        Finger.tap(view)
        AppHost.idle(1)
    }

    private fun confirm() = tap(edit.findViewById<View>(R.id.iv_confirm))

    /** Opens the clothing tool and puts the woman's first suit on [view]; answers the clothing list. */
    private fun putOnSuit(view: IDPhotoView): RecyclerView {
        tool(1)
        val clothes = edit.findViewById<View>(R.id.clothing_list) as RecyclerView
        assertTrue(AppHost.waitUntil { clothes.adapter!!.itemCount == 3 }) // no clothing + the woman's two
        val suit = clothes.findViewHolderForAdapterPosition(1)!!.itemView
        // a row fetching its picture (spinner shown) takes no tap
        assertTrue(AppHost.waitUntil { suit.findViewById<ImageView>(R.id.item_img).drawable != null })
        tap(suit)
        assertTrue(AppHost.waitUntil { view.sticker != null }) // fetched from the clothing host
        return clothes
    }

    /** A finger put down at the first point, drawn through the others and lifted. */
    private fun drag(view: View, vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, action, x, y, 0))
        }
        val (x, y) = points.last()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + points.size * 20L, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    private fun differs(a: Bitmap, b: Bitmap): Int =
        (0 until a.height step 4).sumOf { y -> (0 until a.width step 4).count { x -> a.getPixel(x, y) != b.getPixel(x, y) } }

    @Test
    fun anotherSizeFromTheSizeListChangesTheResultSize() {
        val view = editor()
        assertEquals(295 to 413, view.getResultByType(0)!!.let { it.width to it.height })
        tool(2)
        val sizes = edit.findViewById<View>(R.id.specifications_list) as RecyclerView
        // The social security size reads 26*32 mm, portrait like its 358*441 px.
        val socialSecurity = (sizes.adapter as SpecificationsAdapter).data.first { it.titleResId == edit.getString(R.string.id_tag_social_security) }
        assertEquals("26*32mm", socialSecurity.millimeterStr)
        tap(sizes.findViewHolderForAdapterPosition(3)!!.itemView)
        confirm()
        val result = view.getResultByType(0)!!
        assertEquals(413 to 579, result.width to result.height) // 2 inch
    }

    @Test
    fun clothingChangesTheResultAndNoClothingRemovesIt() {
        val view = editor()
        val before = view.getResultByType(0)!!
        val clothes = putOnSuit(view)
        assertEquals(listOf("No clothing"), AppHost.texts(clothes.findViewHolderForAdapterPosition(0)!!.itemView))
        assertEquals(emptyList<String>(), AppHost.texts(clothes.findViewHolderForAdapterPosition(1)!!.itemView))
        assertTrue(differs(before, view.getResultByType(0)!!) > 100)
        tap(clothes.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(AppHost.waitUntil { view.sticker == null })
        confirm()
        assertEquals(0, differs(before, view.getResultByType(0)!!))
    }

    @Test
    fun customSizeReachesTheResult() {
        val view = editor()
        tool(2)
        val sizes = edit.findViewById<View>(R.id.specifications_list) as RecyclerView
        tap(sizes.findViewHolderForAdapterPosition(0)!!.itemView)
        val dialog = ShadowDialog.getLatestDialog()
        // With the ratio locked, a new DPI leaves the width as it is.
        val width = dialog.findViewById<EditText>(R.id.ed_width).text.toString()
        Finger.tap(dialog.findViewById<View>(R.id.iv_lock))
        dialog.findViewById<EditText>(R.id.ed_dpi).setText("350")
        assertEquals(width, dialog.findViewById<EditText>(R.id.ed_width).text.toString())
        Finger.tap(dialog.findViewById<View>(R.id.iv_lock))
        dialog.findViewById<EditText>(R.id.ed_dpi).setText("300")
        dialog.findViewById<EditText>(R.id.ed_width).setText("10") // under the 25 mm minimum
        dialog.findViewById<EditText>(R.id.ed_height).setText("40")
        Finger.tap(dialog.findViewById<View>(R.id.btn_custom_confirm))
        AppHost.idle()
        assertFalse(dialog.isShowing)
        confirm()
        val result = view.getResultByType(0)!!
        assertEquals(295 to 472, result.width to result.height) // 25 x 40 mm at 300 dpi
    }

    @Test
    fun rotateAndScaleWheelsChangeTheDrawnResult() {
        val view = editor()
        val before = view.getResultByType(0)!!
        val scale = view.scale
        tool(3)
        val slope = edit.findViewById<View>(R.id.pwv_slope)
        val shrink = edit.findViewById<View>(R.id.pwv_shrink)
        drag(slope, 10f to 200f, 10f to 50f)
        drag(shrink, 10f to 200f, 10f to 150f, 10f to 100f)
        assertEquals(15f, view.rotate, 0.5f)
        assertEquals(1.01f * 1.01f, view.scale / scale, 0.001f)
        confirm()
        assertTrue(differs(before, view.getResultByType(0)!!) > 100)
    }

    @Test
    fun eraserStrokeClearsThePortraitWhereItPasses() {
        val view = editor()
        val before = view.getResultByType(0)!!
        tool(4)
        val rect = view.idRectF
        // The whole photo frame stays on screen above the eraser panel, the tallest one.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val panel = IntArray(2).also { edit.findViewById<View>(R.id.bottom_controller_layout).getLocationOnScreen(it) }[1]
        assertTrue(at + rect.top >= 0 && at + rect.bottom <= panel)
        val y = rect.centerY() + 200 // the brush works 200 px above the finger
        val stroke = arrayOf(rect.left + rect.width() * 0.3f to y, rect.centerX() to y, rect.left + rect.width() * 0.7f to y)
        val (cx, cy) = before.width / 2 to before.height / 2
        // With the opacity slider at its lowest, a stroke leaves the portrait as it was.
        val alpha = edit.findViewById<View>(R.id.isb_alpha)
        drag(alpha, alpha.width / 2f to alpha.height / 2f, -alpha.width.toFloat() to alpha.height / 2f)
        drag(view, *stroke)
        assertEquals(before.getPixel(cx, cy), view.getResultByType(0)!!.getPixel(cx, cy))
        drag(alpha, alpha.width / 2f to alpha.height / 2f, alpha.width * 2f to alpha.height / 2f)
        drag(view, *stroke)
        confirm()
        val after = view.getResultByType(0)!!
        assertNotEquals(before.getPixel(cx, cy), after.getPixel(cx, cy))
        assertEquals(before.getPixel(2, 2), after.getPixel(cx, cy)) // background shows through
        assertEquals(before.getPixel(cx, after.height - 5), after.getPixel(cx, after.height - 5))
    }

    @Test
    fun smoothingAndWhiteningSlidersChangeThePicture() {
        val view = editor()
        val original = view.src!!
        tool(5)
        tap(edit.findViewById<View>(R.id.tv_dermabrasion))
        drag(edit.findViewById<View>(R.id.isb_dermabrasion), 10f to 20f, 300f to 20f)
        assertTrue(AppHost.waitUntil { differs(original, view.src!!) > 100 }) // the blur runs off the main thread
        val smoothed = view.src!!
        confirm()
        Thread.sleep(500) // the beauty panel drops taps closer than 500 ms on the wall clock
        tap(edit.findViewById<View>(R.id.tv_whitening))
        drag(edit.findViewById<View>(R.id.isb_whitening), 10f to 20f, 300f to 20f)
        assertTrue(differs(smoothed, view.src!!) > 100)
    }

    @Test
    fun undoBringsThePreviousResultBack() {
        val view = editor()
        val before = view.getResultByType(0)!!
        tool(3)
        drag(edit.findViewById<View>(R.id.pwv_slope), 10f to 200f, 10f to 50f)
        confirm()
        assertTrue(differs(before, view.getResultByType(0)!!) > 100)
        val undo = edit.findViewById<View>(R.id.siv_undo)
        assertTrue(undo.isSelected)
        Finger.tap(undo)
        assertTrue(AppHost.waitUntil { view.rotate == 0f })
        assertEquals(0, differs(before, view.getResultByType(0)!!))
    }
}
