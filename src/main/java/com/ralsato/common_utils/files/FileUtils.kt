package com.ralsato.common_utils.files

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * App file folders (external files and disk cache, falling back to internal ones) and small file
 * reads and writes.
 */
object FileUtils {
    private lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    private fun context(): Context =
        if (::app.isInitialized) app else com.ralsato.common_utils.BaseApp.getContext()

    /** A folder of that name under the external files dir (internal files dir without one). */
    @JvmStatic
    fun getExternalFileDirByName(name: String): File {
        val ctx = context()
        return File(ctx.getExternalFilesDir(null) ?: ctx.filesDir, name).apply { mkdirs() }
    }

    /** A folder of that name under the external cache dir (internal cache dir without one). */
    @JvmStatic
    fun getDiskCacheDir(name: String): File {
        val ctx = context()
        return File(ctx.externalCacheDir ?: ctx.cacheDir, name).apply { mkdirs() }
    }

    /** A folder of that name under the context's external cache dir (internal cache dir without one). */
    @JvmStatic
    fun getDiskCacheDir(context: Context, name: String): File =
        File(context.externalCacheDir ?: context.cacheDir, name).apply { mkdirs() }

    @JvmStatic
    fun getFileDir(context: Context, name: String): File =
        File(context.filesDir, name).apply { mkdirs() }

    @JvmStatic
    fun readFile2String(file: File): String = file.readText()

    @JvmStatic
    fun saveFileByString(dir: String, name: String, text: String) {
        val folder = File(dir)
        folder.mkdirs()
        File(folder, name).writeText(text)
    }

    /**
     * Writes bitmap into dir/name. png picks PNG over JPEG; recycle frees the bitmap after; the
     * other flags are kept for the callers' signature.
     */
    @JvmStatic
    fun save(
        bitmap: Bitmap, dir: File, name: String, recycle: Boolean, jpg: Boolean,
        png: Boolean, webp: Boolean, addSuffix: Boolean
    ): File? {
        if (bitmap.isRecycled) return null
        dir.mkdirs()
        val format = when {
            png -> Bitmap.CompressFormat.PNG
            webp -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        val suffix = if (!addSuffix) "" else when (format) {
            Bitmap.CompressFormat.PNG -> ".png"
            Bitmap.CompressFormat.JPEG -> ".jpg"
            else -> ".webp"
        }
        val file = File(dir, name + suffix)
        val ok = FileOutputStream(file).use { bitmap.compress(format, 100, it) }
        if (recycle) bitmap.recycle()
        return if (ok) file else null
    }

    /** Deletes a file or a folder with all it holds. */
    @JvmStatic
    fun delFile(file: File?): Boolean = file != null && file.deleteRecursively()
}
