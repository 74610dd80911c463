/*
 * Forwards every change to images or videos in both the internal and external MediaStore
 * collections to one listener, with no detail about what changed. The caller must call register
 * before changes are reported, and unregister when done; callbacks run on the thread of the
 * Handler passed in.
 */
package com.ralsato.common_utils.album

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore

class PhotoAlbumContentObserver(private val onAlbumChangeListener: OnAlbumChangeListener, handler: Handler): ContentObserver(handler) {
    fun register(context: Context) {
        val imageUriInternal = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val videoUriInternal = MediaStore.Video.Media.INTERNAL_CONTENT_URI
        val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val contentResolver = context.contentResolver
        // Passing true also matches descendant URIs, so a change to a single item under these
        // collections fires onChange, not just a change to the collection itself.
        contentResolver.registerContentObserver(imageUriInternal, true, this)
        contentResolver.registerContentObserver(imageUri, true, this)
        contentResolver.registerContentObserver(videoUriInternal, true, this)
        contentResolver.registerContentObserver(videoUri, true, this)
    }

    fun unregister(context: Context) {
        val contentResolver = context.contentResolver
        // A single call removes all four registrations made in register, because they all use this
        // same observer.
        contentResolver.unregisterContentObserver(this)
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        // The selfChange flag and URI are ignored, so listeners only learn that something changed.
        onAlbumChangeListener.onAlbumChange()
    }
}
