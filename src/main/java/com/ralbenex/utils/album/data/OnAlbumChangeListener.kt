package com.ralbenex.utils.album.data

/**
 * Told when MediaStore's images (mediaType 1) or videos (mediaType 2) change.
 */
fun interface OnAlbumChangeListener {
    fun onAlbumChange(mediaType: Int)
}
