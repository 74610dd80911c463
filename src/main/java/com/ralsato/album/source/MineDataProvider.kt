package com.ralsato.album.source

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.ralsato.album.beans.ImageBean
import com.ralsato.album.beans.NetImage
import com.ralsato.album.beans.utils.ImageType
import com.ralsato.album.config.ConfigHolder
import com.ralsato.common_utils.album.entity.MediaFile
import com.ralsato.common_utils.files.FileUtils
import java.io.File

/**
 * The sticker lists: each category's net stickers (from ConfigHolder and ImageUrlProvider), and
 * "Mine", the stickers already downloaded into the sticker folder.
 */
class MineDataProvider private constructor() {
    companion object {
        const val DIR_NET_STICKER = "net_sticker"

        @JvmStatic
        val instance = MineDataProvider()

        /** The downloaded stickers as album files, newest first; null when there are none. */
        @JvmStatic
        fun getMineStickers(context: Context): MutableList<Any>? {
            val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, DIR_NET_STICKER)
            // A download in progress is written to "<name>.part" first.
            val files = dir.listFiles { f -> f.isFile && !f.name.endsWith(".part") }
            if (files.isNullOrEmpty()) return null
            return files.sortedByDescending { it.lastModified() }.mapTo(ArrayList()) { f ->
                ImageBean(ImageType.SD, MediaFile().apply {
                    uri = Uri.fromFile(f)
                    absolutePath = f.absolutePath
                    mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                })
            }
        }

        /** The stickers of the edit grid: the same downloaded ones. */
        @JvmStatic
        fun getMineList(context: Context): MutableList<Any>? = getMineStickers(context)
    }

    private val cache = HashMap<String, MutableList<Any>>()

    fun getStickers(name: String): MutableList<Any>? = loadStickers(name, false)

    /**
     * The stickers of the category [name] as NET items; built again from the catalogue when
     * [reload], else kept from the first call. Null for a category the catalogue lacks.
     */
    fun loadStickers(name: String, reload: Boolean): MutableList<Any>? {
        if (!reload) cache[name]?.let { return ArrayList(it) }
        val category = ConfigHolder.getInstance().materialCategories()?.firstOrNull { it.name == name } ?: return null
        val list: MutableList<Any> = category.stickers.mapTo(ArrayList()) { sticker ->
            ImageBean(ImageType.NET, netImage = stickerImage(sticker, sticker in category.vip))
        }
        cache[name] = list
        return ArrayList(list)
    }

    /** A sticker file on the material host, downloaded into the sticker folder. */
    fun stickerImage(sticker: String, vip: Boolean): NetImage {
        val urls = ImageUrlProvider.getInstance()
        return NetImage(
            urls.getRootUrl(false), urls.getJoinBigSmall(false), sticker,
            urls.getJoinBigSmall(true), sticker,
            FileUtils.getExternalFileDirByName(DIR_NET_STICKER).absolutePath, vip
        )
    }
}
