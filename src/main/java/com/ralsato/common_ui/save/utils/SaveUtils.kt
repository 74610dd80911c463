/*
 * Writes bitmaps as PNG or JPEG files into a caller-given directory, the app's sticker directory
 * or the shared DCIM album. The blocking save writes through a FileOutputStream and falls back to
 * saveToAlbum if the file cannot be opened. saveToAlbum writes a file under albumDir below Android
 * Q, and from Q onward inserts a MediaStore row and streams into its URI. Both return a
 * ShareUtil.SaveBean only when compression succeeded, and null on early failure. The callback
 * overloads show a loading label, hand the work to SaveHelper.saveBitmapTask, turn progress into a
 * percent label and report the outcome as a CoroutineResult.
 */
package com.ralsato.common_ui.save.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.ralsato.common_ui.R
import com.ralsato.common_ui.save.bean.CoroutineResult
import com.ralsato.common_ui.save.bean.SaveInfoBean
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.ShareUtil
import com.ralsato.common_utils.files.FileUtils
import com.ralsato.common_utils.livedatabus.LiveDataBusUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlin.jvm.JvmStatic

object SaveUtils {
    private const val ALBUM_RELATIVE_PATH = "Knockout"
    /**
     * Built anew on each read under ShareUtil.DCIM, using the same ALBUM_RELATIVE_PATH folder that
     * saveToAlbum passes as the MediaStore RELATIVE_PATH on Q and later, so both branches target
     * the same album folder name.
     */
    @JvmStatic
    val albumDir: File
        get() = File(ShareUtil.DCIM, ALBUM_RELATIVE_PATH)
    @JvmStatic
    val stickerDir: File
        get() = FileUtils.getFileDir(BaseApp.getContext(), "mine_sticker")


    /**注意这个方法不能在主线程调用
     */
    @JvmStatic
    @Throws(IOException::class)
    fun save(
        bitmap: Bitmap?,
        file: File?,
        name: String?,
        hasName: Boolean,
        highQuality: Boolean,
        png: Boolean,
        scan: Boolean,
        recycle: Boolean
    ): ShareUtil.SaveBean? {
        // Missing input, or a directory that mkdirs cannot create, gives null instead of an
        // exception; mkdirs also creates missing parent folders.
        if (bitmap == null) return null
        if (file == null) return null
        if (!file.exists()) {
            if (!file.mkdirs()) return null
        }
        var fileName = name
        // A null name becomes the current time in milliseconds as decimal text; hasName only
        // decides whether an extension is appended.
        if (name == null) {
            fileName = System.currentTimeMillis().toString()
        }
        // With hasName true and png false, name "a" becomes a.jpg; with hasName false the name is
        // used as given, so the caller must supply any extension.
        val saveFile = if (hasName) {
            File(file, "$fileName" + if (png) ".png" else ".jpg")
        } else {
            File(file, fileName)
        }
        val outputStream: OutputStream
        // Only opening the stream is guarded; on failure the image goes to the shared album
        // through saveToAlbum, which does not use the file or scan arguments.
        try {
            outputStream = FileOutputStream(saveFile)
        } catch (e: IOException) {
            return saveToAlbum(bitmap, name, hasName, highQuality, png, recycle)
        }
        val compressSuccess: Boolean
        // Quality is 100 for highQuality and 50 otherwise; PNG is lossless, so the value only
        // changes JPEG output.
        compressSuccess = if (highQuality) {
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, outputStream)
        } else {
            bitmap.compress(
                if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                50,
                outputStream
            )
        }
        outputStream.close()
        // Recycling happens after compress and close, so the caller must not draw or reuse the
        // bitmap once recycle is true.
        if (recycle) {
            bitmap.recycle()
        }
        // Asks the media scanner to index the new file so gallery apps can list it.
        if (scan) {
            MediaScannerConnection.scanFile(BaseApp.getContext(), arrayOf(saveFile.absolutePath), null, null)
        }
        return if (compressSuccess) {
            // The SaveBean here carries no URI, only the written file.
            ShareUtil.SaveBean(null, saveFile)
        } else {
            null
        }
    }

    /**使用媒体库保存
     */
    @Throws(IOException::class)
    fun saveToAlbum(
        bitmap: Bitmap?,
        name: String?,
        needExt: Boolean,
        highQuality: Boolean,
        png: Boolean,
        recycle: Boolean
    ): ShareUtil.SaveBean? {
        if (bitmap == null) return null
        // needExt only affects the pre-Q file name; on Q and later the name goes unchanged into
        // DISPLAY_NAME, with the format given by MIME_TYPE.
        var fileName = name ?: System.currentTimeMillis().toString()

        // Only one of saveFile (pre-Q) and uri (Q and later) gets set, and the later cleanup and
        // scanning steps branch on which one is non-null.
        var albumSaveDir: File? = null
        var saveFile: File? = null
        var uri: Uri? = null
        val outputStream: OutputStream
        val context = BaseApp.getContext()
        // Below Q the app writes straight into the public DCIM folder; from Q it goes through
        // MediaStore with a relative path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            albumSaveDir = albumDir
            if (!albumSaveDir.exists()) {
                if (!albumSaveDir.mkdirs()) return null
            }
            saveFile = if (needExt) {
                File(albumSaveDir, "$fileName" + if (png) ".png" else ".jpg")
            } else {
                File(albumSaveDir, fileName)
            }
            outputStream = FileOutputStream(saveFile)
        } else {
            val values = ContentValues()
            val mime = if (png) "image/png" else "image/jpeg"
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mime)
            //这个要写死的相对路径来保存
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + ALBUM_RELATIVE_PATH)

            val resolver = context.contentResolver
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // A null insert means no row was created, so there is nothing to delete.
            if (uri == null) return null

            // If the row exists but no stream opens, the row is deleted so no empty entry stays in
            // the media store.
            outputStream = resolver.openOutputStream(uri) ?: run { resolver.delete(uri, null, null); return null }
        }
        val compressSuccess: Boolean
        // Any exception from compress deletes the MediaStore row before rethrowing; the pre-Q file
        // is left in place.
        compressSuccess = try {
        if (highQuality) {
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, outputStream)
        } else {
            bitmap.compress(
                if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                50,
                outputStream
            )
        }
        } catch (e: Exception) {
            uri?.let { context.contentResolver.delete(it, null, null) }
            throw e
        }
        outputStream.close()
        // A compress that returns false also removes the row on Q and later.
        if (!compressSuccess && uri != null) {
            context.contentResolver.delete(uri, null, null)
        }
        if (recycle) {
            bitmap.recycle()
        }
        // Only the pre-Q file needs scanning; the MediaStore branch already created its own row.
        if (saveFile != null) {
            MediaScannerConnection.scanFile(context, arrayOf(saveFile.absolutePath), null, null)
        }
        return if (compressSuccess) {
            ShareUtil.SaveBean(uri, saveFile)
        } else {
            null
        }
    }
    @Throws(IOException::class)
    fun saveToSticker(
        bitmap: Bitmap?,
        name: String?,
        hasName: Boolean,
        highQuality: Boolean,
        png: Boolean,
        scan: Boolean,
        recycle: Boolean
    ): ShareUtil.SaveBean? {
        // Same as save with the directory fixed to stickerDir.
        return save(bitmap, stickerDir, name, hasName, highQuality, png, scan, recycle)
    }

    fun save(bitmap: Bitmap?, bean: SaveInfoBean, back: (CoroutineResult<ShareUtil.SaveBean>) -> Unit) {
        // A null bitmap or a true result from GlobalData.isSaveNumLock returns without showing the
        // loader or calling back, so the caller gets no result in those cases.
        if (bitmap == null) return
        if (GlobalData.isSaveNumLock(bean.shareVipType, bean.chooseShareType)) return
        LiveDataBusUtil.showLoad(R.string.label_saving)
        SaveHelper.saveBitmapTask(object : SaveHelper.BeanSaveCallback<Bitmap>(bean, bitmap) {
            // Resolved on the first progress tick and used as a format pattern; a value of 42 is
            // passed in as the text "42%".
            private val progressSty by lazy { BaseApp.getContext().resources.getString(R.string.label_saving_progress) }
            override fun onProgress(value: Int,) {
                LiveDataBusUtil.showLoad(progressSty.format(value.let { "${it}%" }))
            }

            override fun saveError(throwable: Throwable?) {
                // super runs first, then back receives the bean on success or the throwable on
                // failure.
                super.saveError(throwable)
                back(CoroutineResult(throwable = throwable))
            }

            override fun saveSuccess(bean: ShareUtil.SaveBean?) {
                super.saveSuccess(bean)
                back(CoroutineResult(bean))
            }

        })
    }
    /**
     * Same flow as the bitmap overload, but SaveHelper gets the GetCallBack as its source; a null
     * back returns without invoking call.
     */
    fun save(back: SaveHelper.GetCallBack<Bitmap, Int>?, bean: SaveInfoBean, call: (CoroutineResult<ShareUtil.SaveBean>) -> Unit) {
        if (back == null) return
        if (GlobalData.isSaveNumLock(bean.shareVipType, bean.chooseShareType)) return
        LiveDataBusUtil.showLoad(R.string.label_saving)
        SaveHelper.saveBitmapTask(object : SaveHelper.BeanSaveCallback<SaveHelper.GetCallBack<Bitmap, Int>>(bean, back) {
            private val progressSty by lazy { BaseApp.getContext().resources.getString(R.string.label_saving_progress) }
            override fun onProgress(value: Int,) {
                LiveDataBusUtil.showLoad(progressSty.format(value.let { "${it}%" }))
            }

            override fun saveError(throwable: Throwable?) {
                super.saveError(throwable)
                call.invoke(CoroutineResult(throwable = throwable))
            }

            override fun saveSuccess(bean: ShareUtil.SaveBean?) {
                super.saveSuccess(bean)
                call.invoke(CoroutineResult(bean))
            }

        })
    }
}
