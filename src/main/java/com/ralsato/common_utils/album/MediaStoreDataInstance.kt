package com.ralsato.common_utils.album

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.ralsato.common_utils.album.entity.IMediaFolderBean
import com.ralsato.common_utils.album.entity.MediaFile
import com.ralsato.common_utils.album.entity.MediaFolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The album read from MediaStore, kept in memory: folders of all media, of images and of videos,
 * each list headed by a folder holding everything ("All").
 */
class MediaStoreDataInstance private constructor() {

    companion object {
        private val instance = MediaStoreDataInstance()

        @JvmStatic
        fun getInstance() = instance
    }

    var iMediaFolderBean: IMediaFolderBean? = null

    /** Loads the album once; later calls keep what is loaded. */
    fun init(context: Context) {
        if (iMediaFolderBean == null) iMediaFolderBean = load(context)
    }

    /** Reads the album again on an IO thread and delivers it on the main thread, where the caller
     * shows it; the caller stores it with setIMediaFolderBean. */
    fun refresh(context: Context): Single<IMediaFolderBean> =
        Single.fromCallable { load(context.applicationContext) }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** 0 all media, 1 images, 2 videos; null while nothing is loaded. */
    fun getFoldersByMode(mode: Int): Single<List<MediaFolder>>? {
        val bean = iMediaFolderBean ?: return null
        return Single.just(
            when (mode) {
                1 -> bean.imageMediaFolder
                2 -> bean.videoMediaFolder
                else -> bean.allMediaFolder
            }
        )
    }

    private fun load(context: Context): IMediaFolderBean {
        val images = query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
        val videos = query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        val all = (images + videos).sortedByDescending { it.second }.map { it.first }
        return IMediaFolderBean(
            group(all, "All"),
            group(images.map { it.first }, "All"),
            group(videos.map { it.first }, "All")
        )
    }

    private fun group(files: List<Pair<MediaFile, String?>>, allName: String): ArrayList<MediaFolder> {
        val result = ArrayList<MediaFolder>()
        val head = MediaFolder(allName)
        head.albumFiles.addAll(files.map { it.first })
        result.add(head)
        val byName = LinkedHashMap<String, MediaFolder>()
        for ((file, bucket) in files) {
            val name = bucket ?: continue
            byName.getOrPut(name) { MediaFolder(name) }.albumFiles.add(file)
        }
        result.addAll(byName.values)
        return result
    }

    /** (file with its bucket name, date added) pairs, newest first. */
    private fun query(context: Context, uri: android.net.Uri, type: Int): List<Pair<Pair<MediaFile, String?>, Long>> {
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED
        )
        val list = ArrayList<Pair<Pair<MediaFile, String?>, Long>>()
        context.contentResolver.query(
            uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val file = MediaFile().apply {
                    this.uri = ContentUris.withAppendedId(uri, c.getLong(0))
                    absolutePath = c.getString(1)
                    mediaType = type
                }
                list.add(Pair(Pair(file, c.getString(2)), c.getLong(3)))
            }
        }
        return list
    }
}
