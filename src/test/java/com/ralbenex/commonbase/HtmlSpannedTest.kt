package com.ralbenex.commonbase

import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.ralbenex.commonbase.utils.getHtmlSpanned
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HtmlSpannedTest {

    @Test
    fun afsTagGivesColourAndSizeSpans() {
        val text = "Pay <afs color=\"#FF0000\" size=\"20dp\">12.00</afs> now <afs size=\"1.5em\">!</afs>".getHtmlSpanned()
        assertEquals("Pay 12.00 now !", text.toString())

        val colour = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(Color.RED, colour.foregroundColor)
        assertEquals("12.00", text.substring(text.getSpanStart(colour), text.getSpanEnd(colour)))

        val size = text.getSpans(0, text.length, AbsoluteSizeSpan::class.java).single()
        assertEquals(20, size.size)
        assertEquals(true, size.dip)

        val relative = text.getSpans(0, text.length, RelativeSizeSpan::class.java).single()
        assertEquals(1.5f, relative.sizeChange)
        assertEquals("!", text.substring(text.getSpanStart(relative), text.getSpanEnd(relative)))
    }

    @Test
    fun unusableAfsValuesAddNoSpan() {
        val text = "<afs color=\"nope\" size=\"0sp\">plain</afs>".getHtmlSpanned()
        assertEquals("plain", text.toString())
        assertEquals(0, text.getSpans(0, text.length, Any::class.java).count {
            it is ForegroundColorSpan || it is AbsoluteSizeSpan
        })
    }
}
