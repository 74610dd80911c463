/*
 * Provides Kotlin extension helpers for paths, media-store URIs, bitmap drawing, the soft
 * keyboard, unit conversion and adapter item lookup. String.toUri parses file and content URIs
 * directly and turns only /storage paths into content URIs through the File helpers. Those helpers
 * query MediaStore by DATA path and insert a new row when no row matches but the file exists. The
 * unit conversions delegate to DisplayUtils, and the drawCanvas overloads fall back to drawing at
 * the origin.
 */
package com.ralsato.common_utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File

fun String.toFile(): File {
    return File(this)
}

/// 获得Uri
fun String.toUri(context: Context? = null): Uri? {
    // Returns null for any other string, such as a relative path, and for a /storage path when no
    // context is given.
    return if (startsWith("file://") || startsWith("content://")) Uri.parse(this)
    else {
        if (startsWith("/storage") && context != null) File(this).getImageContentUri(context)
        else {
            null
        }
    }

}

fun File.getImageContentUri(context: Context): Uri? {
    val filePath = absolutePath
    val cursor = context.contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
        MediaStore.Images.Media.DATA + "=? ",
        arrayOf(filePath), null
    )
    val values: ContentValues

    // Takes the _ID of the first row whose DATA equals the absolute path and appends it to the
    // external images URI, so id 42 gives .../images/media/42.
    return if (cursor != null && cursor.moveToFirst()) {
        val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        val baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        Uri.withAppendedPath(baseUri, "" + id)
    } else {
        cursor?.close()
        // With no matching row, an existing file gets a newly inserted row and insert's returned
        // URI, which may be null, is passed back; a missing file yields null.
        if (exists()) {
            values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, filePath)
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            null
        }
    }
}

/**
 * Follows the same lookup-or-insert flow as getImageContentUri, but against the external video
 * table.
 */
fun File.getVideoContentUri(context: Context): Uri? {
    val filePath = absolutePath
    val values: ContentValues
    val cursor = context.contentResolver.query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Video.Media._ID),
        MediaStore.MediaColumns.DATA + "=? ",
        arrayOf(filePath), null
    )
    return if (cursor != null && cursor.moveToFirst()) {
        val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        cursor.close()
        val baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        Uri.withAppendedPath(baseUri, "" + id)
    } else {
        cursor?.close()
        if (exists()) {
            values = ContentValues()
            values.put(MediaStore.Images.Media.DATA, filePath)
            context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            null
        }
    }
}

/**
 * bitmap draw
 */

fun Bitmap.drawCanvas(canvas: Canvas, matrix: Matrix, paint: Paint?) {
    canvas.drawBitmap(this, matrix, paint)
}

fun Bitmap.drawCanvas(canvas: Canvas, src: Rect?, dst: RectF?, paint: Paint?) {
    // A null destination ignores src and draws the whole bitmap at (0,0).
    dst?.let { canvas.drawBitmap(this, src, dst, paint) } ?: drawCanvas(canvas, paint)
}

fun Bitmap.drawCanvas(canvas: Canvas, paint: Paint?) {
    canvas.drawBitmap(this, 0f, 0f, paint)
}

fun Bitmap.drawCanvas(canvas: Canvas, left: Float, top: Float, paint: Paint?) {
    canvas.drawBitmap(this, left, top, paint)
}


fun View.showSoftInput() {
    requestFocus()
    // The keyboard request is posted on the view to run 200 ms after requestFocus.
    postDelayed({
        val method = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        method.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    }, 200)
}

fun View.hideSoftInput() {
    this.clearFocus()
    val method = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    method.hideSoftInputFromWindow(
        windowToken,
        InputMethodManager.RESULT_UNCHANGED_SHOWN
    )//关闭软键盘
}

fun EditText.setEndCursor() {
    // Empty text needs no cursor move; otherwise the cursor goes after the last character, so a
    // length of 5 selects index 5.
    if (text.isEmpty()) return
    setSelection(text.length)
}

/**
 * dp2px
 */
fun Float.dp2px(context: Context): Int {
    return DisplayUtils.dp2px(context, this)
}

/**
 * sp2px
 */
fun Float.sp2px(context: Context): Int {
    return DisplayUtils.sp2px(context, this)
}

/**
 * px2sp
 */
fun Float.px2sp(context: Context): Int {
    return DisplayUtils.px2sp(context, this)
}

/**
 * px2dp
 */
fun Float.px2dp(context: Context): Int {
    return DisplayUtils.px2dp(context, this)
}

/**
 * 获取 Item 对应的 View
 */
fun BaseQuickAdapter<*, *>.getViewByPosition(position: Int): View? {
    // Returns null when the adapter has no RecyclerView or when no holder is currently laid out at
    // that position, as with an off-screen item.
    val recyclerView = recyclerView ?: return null
    val holder = recyclerView.findViewHolderForLayoutPosition(position) as BaseViewHolder?
    return holder?.itemView
}
