/*
 * Copies custom stickers from an old folder on external storage into a directory given by the
 * caller. init checks storage permissions, lets only the first permitted call through, and skips
 * the copy when a stored flag says it already happened. Otherwise an IO coroutine copies the files
 * and then sets that flag.
 */
package com.ralsato.common_utils.files

import android.Manifest
import android.content.Context
import android.os.Environment
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.FileIOUtils
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.PMMKVHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionUtils

object StickerFileUtils {

    private val lock = AtomicBoolean()

    @JvmStatic
    fun init(newStickerDir: File) {
        val context = BaseApp.getContext()
        val hasStorage = PermissionUtils.hasSelfPermissions(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // The flag changes only after permissions pass, so a call without permission leaves a
        // later call free to try. Once set, it is never cleared, so later calls in the process do
        // nothing.
        if (hasStorage && lock.compareAndSet(false, true)) {
            try {
                val helper = PMMKVHelper()
                if (!helper.isStickerRestored()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        restoreCustomSticker(context, newStickerDir)
                        // Runs whatever restoreCustomSticker returns, so a missing old folder also
                        // marks the restore as done.
                        helper.setStickerRestored()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun getOldStickerDir(): File? {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
            ?: return null
        return File(externalStorageDirectory, "knockout/custom_sticker")
    }

    /**
     * Returns false when the old folder is absent or unlistable or the new one cannot be created.
     * True means the copy loop ran, even if single files failed.
     */
    private fun restoreCustomSticker(context: Context, newStickerDir: File): Boolean {
        val folder = getOldStickerDir()
        if (folder == null) {
            return false
        }
        if (!folder.exists()) {
            return false
        }
        val files = folder.listFiles()
        if (files == null) {
            return false
        }
        if (!newStickerDir.exists()) {
            if (!newStickerDir.mkdirs()) {
                return false
            }
        }
        files.forEach { f ->
            try {
                // Each file is read through a content URI under this library's file provider
                // authority. A failure on one file is swallowed so the rest still copy.
                val uri = FileProvider.getUriForFile(
                    context,
                    "com.ralsato.common_utils.fileprovider",
                    f
                )
                FileIOUtils.writeFileFromIS(
                    File(newStickerDir, f.name),
                    context.contentResolver.openInputStream(uri)
                )
            } catch (e: Exception) {
            }
        }
        return true
    }
}
