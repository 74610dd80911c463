package com.ralsato.common_ui.palette

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.ralsato.common_ui.R
import com.ralsato.common_ui.palette.dialog.PaletteBottomSheetDialog
import com.ralsato.common_ui.palette.listener.OnPaletteListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Picking a colour in the palette sheet by typing its ARGB values, then confirming or cancelling. */
@RunWith(RobolectricTestRunner::class)
class PaletteBottomSheetDialogTest {
    @Test
    fun typedValuesMakeTheColourAndTheButtonsAnswer() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        var changed = 0
        val dialog = PaletteBottomSheetDialog(activity)
        dialog.setOnPaletteListener(object : OnPaletteListener {
            override fun onColorChange(color: Int, isFromUser: Boolean) {
                changed = color
            }
            override fun onNegative() {
                answers += "negative"
            }
            override fun onPositive(color: Int) {
                answers += "positive %08X".format(color)
            }
        })
        dialog.show()
        dialog.setColor(0xFF102030.toInt())
        val red = dialog.findViewById<EditText>(R.id.red_input)!!
        val green = dialog.findViewById<EditText>(R.id.green_input)!!
        assertEquals("16", red.text.toString())

        // Typing a digit after "16" makes red 160.
        red.text.append("0")
        assertEquals(0xFFA02030.toInt(), changed)
        // "329" is over 255: the digit is refused and green stays 32.
        green.text.append("9")
        assertEquals("32", green.text.toString())
        assertEquals(0xFFA02030.toInt(), changed)

        dialog.findViewById<android.view.View>(R.id.palette_hook)!!.performClick()
        dialog.findViewById<android.view.View>(R.id.palette_cross)!!.performClick()
        assertEquals(listOf("positive FFA02030", "negative"), answers)
    }
}
