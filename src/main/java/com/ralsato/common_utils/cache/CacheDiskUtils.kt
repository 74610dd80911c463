package com.ralsato.common_utils.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ralsato.common_utils.files.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * A bitmap cache on disk, one folder per name under the disk cache dir, one PNG per key.
 */
class CacheDiskUtils private constructor(private val dir: File) {

    companion object {
        private val instances = ConcurrentHashMap<String, CacheDiskUtils>()

        @JvmStatic
        fun getInstance(name: String): CacheDiskUtils =
            instances.getOrPut(name) { CacheDiskUtils(FileUtils.getDiskCacheDir(name)) }
    }

    private fun fileOf(key: String) = File(dir, key.hashCode().toString(16) + "_" + key.length)

    /** A null bitmap removes the entry, so getBitmap(key) answers null. */
    fun put(key: String, bitmap: Bitmap?) {
        if (bitmap == null) {
            fileOf(key).delete()
            return
        }
        dir.mkdirs()
        FileOutputStream(fileOf(key)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun getBitmap(key: String): Bitmap? = getBitmap(key, false)

    /** mutable: decode into a bitmap the caller may draw on. */
    fun getBitmap(key: String, mutable: Boolean): Bitmap? {
        val file = fileOf(key)
        if (!file.exists()) return null
        val options = BitmapFactory.Options().apply { inMutable = mutable }
        return BitmapFactory.decodeFile(file.absolutePath, options)
    }

    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }
}
