/*
 * Watches MediaStore image and video tables and reports changes to an OnAlbumChangeListener
 * through a Handler. Image and video changes are debounced separately: each burst of onChange
 * calls collapses into one listener call 200 ms after the last change. register must come before
 * any callbacks, and unregister detaches both observers.
 */
package com.ralbenex.utils.album.data

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log

open class PhotoAlbumContentObserver(
    private val onAlbumChangeListener: OnAlbumChangeListener,
    private val handler: Handler
) {

    private val imageContentObserver = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            Log.e("dev_test", "onChange: ${uri}")

            // Removing the pending runnable before reposting debounces bursts: changes at 0, 100
            // and 250 ms give one callback at 450 ms.
            handler.removeCallbacks(imageCallbackChange)
            handler.postDelayed(imageCallbackChange, 200)
        }
    }

    private val videoContentObserver = object : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            handler.removeCallbacks(videoCallbackChange)
            handler.postDelayed(videoCallbackChange, 200)
        }
    }

    /**
     * Image changes report code 1 and video changes report code 2.
     */
    private val imageCallbackChange: Runnable =
        Runnable { onAlbumChangeListener.onAlbumChange(1) }

    private val videoCallbackChange: Runnable =
        Runnable { onAlbumChangeListener.onAlbumChange(2) }

    /**
     * The internal and external URIs for each kind share one observer, and notifyForDescendants is
     * true, so a change to any row under them also triggers it.
     */
    open fun register(context: Context) {
        val internalImageContentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        val externalImageContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val internalVideoContentUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI
        val externalVideoContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val contentResolver = context.contentResolver

        // 图片的监听
        contentResolver.registerContentObserver(
            internalImageContentUri,
            true, imageContentObserver
        )
        contentResolver.registerContentObserver(
            externalImageContentUri,
            true, imageContentObserver
        )

        // 视频的监听
        contentResolver.registerContentObserver(
            internalVideoContentUri,
            true, videoContentObserver
        )
        contentResolver.registerContentObserver(
            externalVideoContentUri,
            true, videoContentObserver
        )
    }

    /**
     * unregisterContentObserver detaches an observer from every URI it was registered on, so one
     * call per observer is enough. Already-posted runnables are not removed.
     */
    open fun unregister(context: Context) {
        val contentResolver = context.contentResolver
        contentResolver.unregisterContentObserver(imageContentObserver)
        contentResolver.unregisterContentObserver(videoContentObserver)
    }
}
