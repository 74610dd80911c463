package com.melbeno.idphoto

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melbeno.idphoto.ui.activity.IdPhotoEditActivity
import com.melbeno.idphoto.ui.activity.MainActivity
import com.melbeno.idphoto.ui.activity.MainHomeActivity
import com.melbeno.idphoto.ui.fragment.NewIDPhotoSaveFragment
import com.melbeno.idphoto.ui.fragment.NewIdPhotoFragment
import com.melbeno.idphoto.utils.IDType
import com.melbeno.idphoto.widget.idphoto.IDPhotoView
import com.ralsato.common_utils.TestPictures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeIdPhotoJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun host() = AppHost.startServers()
    }

    private fun home(): MainHomeActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<Button>(R.id.btn_agree_privacy_policy).performClick()
        return AppHost.next(main, MainHomeActivity::class.java)
    }

    /** Taps row [position] of the first list in the dialog on top. */
    private fun tapRow(position: Int): Dialog {
        AppHost.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val row = list(dialog.window!!.decorView)!!.findViewHolderForAdapterPosition(position)!!.itemView
        row.performClick()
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
        val home = home()
        home.findViewById<View>(R.id.cv_id_photo_make).performClick()
        tapRow(1)
        val edit = pickFromAlbum(home)
        val view = framed(edit)
        val idType = view.idType
        assertEquals(295 to 413, idType.pixelW to idType.pixelH)

        edit.findViewById<View>(R.id.tv_save).performClick()
        AppHost.idle()
        assertNotNull(edit.supportFragmentManager.fragments.firstOrNull { it is NewIDPhotoSaveFragment })
    }

    @Test
    fun backgroundColourChosenInEditorIsInTheResult() {
        val home = home()
        home.findViewById<View>(R.id.cv_id_photo_make).performClick()
        tapRow(1)
        val edit = pickFromAlbum(home)
        val view = framed(edit)
        val red = ContextCompat.getColor(edit, R.color.id_photo_red)
        assertNotEquals(red, view.getResultByType(0)!!.getPixel(2, 2))

        val tools = edit.findViewById<View>(R.id.rv_controller) as RecyclerView
        tools.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.idle()
        val colours = edit.findViewById<View>(R.id.color_list) as RecyclerView
        colours.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        edit.findViewById<View>(R.id.iv_confirm).performClick()
        AppHost.idle()

        val result = view.getResultByType(0)!!
        assertEquals(295 to 413, result.width to result.height)
        assertEquals(red, result.getPixel(2, 2))
        assertEquals(red, result.getPixel(result.width - 3, 2))
    }

    @Test
    fun visaSizeChosenByCountryReachesTheEditor() {
        val home = home()
        home.findViewById<View>(R.id.cv_id_photo_gallery).performClick()
        AppHost.idle()
        val passport = ShadowDialog.getLatestDialog()
        val search = passport.findViewById<EditText>(R.id.et_search)
        search.requestFocus()
        search.setText("Japan")
        search.onEditorAction(EditorInfo.IME_ACTION_SEND)
        AppHost.idle()
        assertEquals(listOf("J", "Japan visa", "531*531px | 45*45mm"), AppHost.texts(passport.findViewById(R.id.svg_country)))
        passport.findViewById<View>(R.id.cl_box).performClick()
        AppHost.idle()
        assertFalse(passport.isShowing)

        val edit = pickFromAlbum(home)
        val idType = framed(edit).idType
        assertEquals(listOf(531, 531, 300), listOf(idType.pixelW, idType.pixelH, idType.dpi))
    }
}
