package com.ralsato.common_utils.album.entity

/** A folder of the album with its files, newest first. */
class MediaFolder(var name: String?) {
    var albumFiles: ArrayList<MediaFile> = ArrayList()
    var isChecked: Boolean = false
}
