/*
 * Turns HTML strings into styled text, converts dp and sp values to pixels, and resumes coroutine
 * continuations only while they are active. HTML parsing goes through HtmlFontSizeTagHandler,
 * which a leading replacement tag activates so that custom afs tags get styled.
 */
@file:JvmName("ExtKt")

package com.ralbenex.commonbase.utils

import android.content.Context
import android.content.res.Resources
import android.text.Spanned
import android.text.SpannedString
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun TextView.setTextFromHtml(@StringRes resId: Int) {
    val asf = context.getString(resId)
    text = asf.getHtmlSpanned()
}

const val ContentHandlerReplacementTag = "ContentHandlerReplacementTag"

private val afsTagHandler = HtmlFontSizeTagHandler("afs")

fun String.getHtmlSpanned(): Spanned {
    // Falls back twice: if parsing with the afs handler throws, the string is parsed as plain HTML
    // with no tag handler, and if that also throws, the raw text is returned unstyled.
    return this.runCatching {
        //先插入替换标签，让HtmlFontSizeTagHandler在解析自定义标签前换上FontSizeContentHandler
        HtmlCompat.fromHtml("<$ContentHandlerReplacementTag />$this", 0, null, afsTagHandler)
    }.recoverCatching {
        HtmlCompat.fromHtml(this, 0, null, null)
    }.getOrElse {
        SpannedString(this)
    }
}

/**
 * Each conversion uses the system display metrics from Resources.getSystem().
 */
fun dp2px(dp: Int, ctx: Context): Float =
    android.util.TypedValue.applyDimension(
        android.util.TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    )

fun sp2px(dp: Int, ctx: Context): Float =
    android.util.TypedValue.applyDimension(
        android.util.TypedValue.COMPLEX_UNIT_SP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    )

fun dp2px(sp: Float, ctx: Context): Float =
    android.util.TypedValue.applyDimension(
        android.util.TypedValue.COMPLEX_UNIT_DIP,
        sp,
        Resources.getSystem().displayMetrics
    )

fun sp2px(sp: Float, ctx: Context): Float =
    android.util.TypedValue.applyDimension(
        android.util.TypedValue.COMPLEX_UNIT_SP,
        sp,
        Resources.getSystem().displayMetrics
    )

/**
 * Resuming an already resumed continuation throws, so the call is skipped once the continuation is
 * no longer active.
 */
fun <T> CancellableContinuation<T>.safeResume(value: T) {
    if (isActive) resume(value)
}

fun <T> CancellableContinuation<T>.safeResumeWithException(exception: Throwable) {
    if (isActive) resumeWithException(exception)
}
