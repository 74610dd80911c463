/*
 * Adds an afs HTML tag that sets text colour and size by swapping the SAX content handler during
 * Html.fromHtml parsing. The tag handler waits for the replacement tag placed before the content.
 * It then wraps the reader's handler in FontSizeContentHandler, which intercepts afs start and end
 * elements and passes every other event to the wrapped handler. An afs start leaves a zero-length
 * AfsSpan marker at the current end of output with the parsed colour and size. The matching end
 * turns the markers into real colour and size spans over the text added since then.
 */
package com.ralbenex.commonbase.utils

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.ColorInt
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.roundToInt
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.XMLReader

class HtmlFontSizeTagHandler(private val tagName: String) : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        reader: XMLReader?
    ) {
        // Html calls this only for tags it does not recognise. afs elements never reach it once
        // the wrapper is installed, because the wrapper consumes them.
        reader ?: return
        output ?: return
        if (opening) {
            // Only the opening of the replacement tag matters; its closing and any other unknown
            // tag are ignored.
            if (tag == ContentHandlerReplacementTag) {
                reader.contentHandler = reader.contentHandler!!.run {
                    FontSizeContentHandler(
                        tagName,
                        this,
                        output
                    )
                }
            }
        }
    }
}

private class FontSizeContentHandler(
    private val tagName: String,
    private val contentHandler: ContentHandler,
    private val output: Editable
) : ContentHandler by contentHandler {

    override fun startElement(
        uri: String?,
        localName: String?,
        qName: String?,
        attributes: Attributes?
    ) {
        // Attributes are processed only when present, so an afs tag without attributes is
        // swallowed with no effect.
        if (localName == tagName) attributes?.handleAfStart()
        else contentHandler.startElement(uri, localName, qName, attributes)
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        if (localName == tagName) handleAfEnd()
        else contentHandler.endElement(uri, localName, qName)
    }

    private fun Attributes.handleAfStart() {
        // A colour of 0 means none, so a colour that parses to 0 (fully transparent black) is
        // treated as unset; a size of -1 means none.
        var colorInt = 0
        var sizeValue = -1f
        var sizeUnit = ASFTextUnit.SP

        val length = length
        for (i in 0 until length) {
            when (getLocalName(i)) {
                "color" -> {
                    getValue(i)!!.let {
                        if (it.isNotEmpty())
                            runCatching { Color.parseColor(it) }.onSuccess {
                                colorInt = it
                            }
                    }
                }
                "size" -> {
                    getValue(i)!!.let {
                        if (it.isNotEmpty()) {
                            //解析数值与单位，无单位时按sp处理
                            val sizeV: Float
                            val sizeU: String
                            // Suffixes are matched case-insensitively and cut off as two
                            // characters, so "1.5EM" gives 1.5 em and "12" gives 12 sp. Unparsable
                            // or non-positive numbers become 0 and leave any earlier size in
                            // place.
                            when {
                                it.endsWith(ASFTextUnit.SP, true) -> {
                                    sizeV = it.substring(0, it.length - 2).toFloatOrNull() ?: 0f
                                    sizeU = ASFTextUnit.SP
                                }

                                it.endsWith(ASFTextUnit.PX, true) -> {
                                    sizeV = it.substring(0, it.length - 2).toFloatOrNull() ?: 0f
                                    sizeU = ASFTextUnit.PX
                                }

                                it.endsWith(ASFTextUnit.EM, true) -> {
                                    sizeV = it.substring(0, it.length - 2).toFloatOrNull() ?: 0f
                                    sizeU = ASFTextUnit.EM
                                }

                                it.endsWith(ASFTextUnit.DP, true) -> {
                                    sizeV = it.substring(0, it.length - 2).toFloatOrNull() ?: 0f
                                    sizeU = ASFTextUnit.DP
                                }

                                else -> {
                                    sizeV = it.toFloatOrNull() ?: 0f
                                    sizeU = ASFTextUnit.SP
                                }
                            }
                            if (sizeV > 0f) {
                                sizeValue = sizeV
                                sizeUnit = sizeU
                            }
                        }
                    }
                }
            }
        }

        // A marker is added only when something was parsed. SPAN_MARK_MARK keeps the zero-length
        // span at its start position while later text is appended.
        if (colorInt != 0 || sizeValue > 0) {
            val where = output.length
            output.setSpan(
                AfsSpan(colorInt, sizeValue, sizeUnit),
                where,
                where,
                Spanned.SPAN_MARK_MARK
            )
        }
    }

    private fun handleAfEnd() {
        // Every pending marker is consumed at this end tag, not only the innermost one, so with
        // nested afs tags the outer styling also stops here.
        output.getSpans(0, output.length, AfsSpan::class.java).filter {
            output.getSpanFlags(it) == Spanned.SPAN_MARK_MARK
        }.forEach { span ->
            val where = output.getSpanStart(span)
            val len: Int = output.length
            output.removeSpan(span)

            // A marker with no text after it produces no span.
            if (where != len) {
                span.color.let { colorInt ->
                    if (colorInt != 0) {
                        output.setSpan(
                            ForegroundColorSpan(colorInt),
                            where,
                            len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                val sizeValue = span.sizeValue
                val sizeUnit = span.sizeUnit
                if (sizeValue > 0) {
                    // For example, 1.5em gives RelativeSizeSpan(1.5), and 13.6dp is rounded to 14
                    // dip. An sp size is converted to pixels by SizeUtils, and a px size is
                    // truncated, so 12.9px becomes 12.
                    when (sizeUnit) {
                        ASFTextUnit.EM -> output.setSpan(
                            RelativeSizeSpan(sizeValue),
                            where,
                            len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ASFTextUnit.DP -> output.setSpan(
                            AbsoluteSizeSpan(sizeValue.roundToInt(), true),
                            where,
                            len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ASFTextUnit.SP -> output.setSpan(
                            AbsoluteSizeSpan(SizeUtils.sp2px(sizeValue), false),
                            where,
                            len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ASFTextUnit.PX -> output.setSpan(
                            AbsoluteSizeSpan(sizeValue.toInt(), false),
                            where,
                            len,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
    }
}

/**
 * Holds the parsed colour and size between an afs start tag and its end.
 */
private class AfsSpan(@ColorInt val color: Int, val sizeValue: Float, val sizeUnit: String)
