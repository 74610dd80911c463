/*
 * Loads the media of one type from the shared media store into a quick adapter. bindDataSource
 * first runs the base binding, then waits 300 ms on a background coroutine and switches to the
 * main thread to ask the store for the folders matching mediaType. Only the first folder returned
 * is read, and each of its files is wrapped as an SD-type item and appended to the adapter one at
 * a time. When that first folder is absent or has no files, the store is refreshed and the first
 * folder of the matching category is used instead.
 */
package com.ralsato.album.adapter

import com.ralsato.album.beans.ImageBean as MediaItem
import com.ralsato.album.beans.utils.ImageType as ImageSourceType

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.album.MediaStoreDataInstance
import com.ralsato.common_utils.album.entity.MediaFolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mediaType is read only when the query runs after the delay, so a change made before then still
 * takes effect; 0 picks all media, 1 images and 2 videos in the refresh path.
 */
class AlbumDataSource(var mediaType: Int) : ImageDataSource() {
    override fun bindDataSource(adapter: BaseQuickAdapter<Any, *>) {
        super.bindDataSource(adapter)
        // The delay runs off the main thread, and the nested launch on Dispatchers.Main keeps the
        // store query and every adapter change on the UI thread.
        GlobalScope.launch {
            delay(300)
            //子线程
            GlobalScope.launch(Dispatchers.Main) {
                //主线程
                MediaStoreDataInstance.getInstance()
                    .getFoldersByMode(mediaType)?.subscribe({ data ->
                        if (data.isEmpty() || data[0].albumFiles.isEmpty()) {
                            // A missing or empty first folder triggers a store refresh, and the refreshed
                            // folders are saved with setIMediaFolderBean before any item is added.
                            MediaStoreDataInstance.getInstance().refresh(BaseApp.getContext())
                                .subscribe({ data ->
                                    MediaStoreDataInstance.getInstance()
                                        .iMediaFolderBean = data
                                    // The when has no else branch, so a mediaType other than 0, 1
                                    // or 2 leaves mediaFolder null and adds nothing, although the
                                    // refreshed folders are still stored.
                                    var mediaFolder: MediaFolder? = null;
                                    when (mediaType) {
                                        0 -> {
                                            mediaFolder = data.allMediaFolder[0]
                                        }
                                        1 -> {
                                            mediaFolder = data.imageMediaFolder[0]
                                        }
                                        2 -> {
                                            mediaFolder = data.videoMediaFolder[0]
                                        }
                                    }
                                    mediaFolder?.apply {
                                        // For example, a refreshed image folder holding 12 files
                                        // produces 12 separate addData calls, each followed by its
                                        // own adapter update.
                                        for (item in this.albumFiles) {
                                            val source = MediaItem(
                                                ImageSourceType.SD,
                                                item
                                            )
                                            adapter.addData(source)
                                        }
                                    }

                                }, {})
                        } else {
                            // This path uses the folders exactly as the store returned them,
                            // without a refresh, and again reads only the first folder.
                            data[0].albumFiles.forEach {
                                val source = MediaItem(
                                    ImageSourceType.SD,
                                    it
                                )
                                adapter.addData(source)
                            }
                        }

                    }, {})
            }
        }

    }
}
