package com.ralsato.common_utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import com.ralsato.common_utils.files.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Saving pictures to the public album or the app's own files, and handing a saved picture to
 * another app.
 */
object ShareUtil {
    private const val ALBUM_NAME = "IDPhoto"

    /** The public DCIM directory. */
    @JvmField
    val DCIM: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

    /** A saved picture: its MediaStore Uri (Android Q and later) or its file (before Q). */
    class SaveBean @JvmOverloads constructor(val uri: Uri? = null, val file: File? = null) {
        fun notEmpty(): Boolean = uri != null || file != null
        fun isEmpty(): Boolean = !notEmpty()
    }

    /**
     * Keeps [bitmap] as a string (Base64 of its PNG) in the file <name> of the app's external DCIM
     * files, where the order screens look for an order's pictures after payment, and answers the
     * file's path, or null when it cannot be written.
     */
    @JvmStatic
    fun saveBitmapStr(bitmap: Bitmap, name: String): String? {
        val dir = BaseApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: return null
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return try {
            FileUtils.saveFileByString(dir.absolutePath, name, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT))
            File(dir, name).absolutePath
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Saves [bitmap] to DCIM/IDPhoto: as a MediaStore entry on Android Q and later, as a file
     * before. [needExt] adds .png / .jpg to the name, [highQuality] compresses at 100 (else 50).
     * Null when nothing could be written.
     */
    @JvmStatic
    fun saveToAlbum(bitmap: Bitmap, name: String?, needExt: Boolean, highQuality: Boolean, png: Boolean): SaveBean? {
        val context = BaseApp.getContext()
        val fileName = (name ?: System.currentTimeMillis().toString()) + if (needExt) (if (png) ".png" else ".jpg") else ""
        var file: File? = null
        var uri: Uri? = null
        try {
            val out: OutputStream
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val dir = File(DCIM, ALBUM_NAME)
                if (!dir.exists() && !dir.mkdirs()) return null
                file = File(dir, fileName)
                out = FileOutputStream(file)
            } else {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, if (png) "image/png" else "image/jpeg")
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ALBUM_NAME)
                uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                out = context.contentResolver.openOutputStream(uri) ?: run {
                    context.contentResolver.delete(uri, null, null)
                    return null
                }
            }
            val ok = out.use {
                bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, if (highQuality) 100 else 50, it)
            }
            if (!ok) {
                uri?.let { context.contentResolver.delete(it, null, null) }
                return null
            }
            file?.let { MediaScannerConnection.scanFile(context, arrayOf(it.absolutePath), null, null) }
            return SaveBean(uri, file)
        } catch (e: IOException) {
            uri?.let { context.contentResolver.delete(it, null, null) }
            return null
        }
    }

    /**
     * Hands the saved picture (and [text], if any) to the app the user picks; the chooser is
     * started for [requestCode]. [shareType] goes with it as the extra "shareType". A saved file
     * goes as a content Uri of common_utils' FileProvider, since a file Uri may not leave the app.
     */
    @JvmStatic
    fun share(activity: Activity?, requestCode: Int, shareType: Int, text: String?, bean: SaveBean) {
        if (activity == null || !bean.notEmpty()) return
        val stream = bean.uri ?: FileProvider.getUriForFile(activity, "com.ralsato.common_utils.fileprovider", bean.file!!)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, stream)
            text?.let { putExtra(Intent.EXTRA_TEXT, it) }
            putExtra("shareType", shareType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode)
    }
}
