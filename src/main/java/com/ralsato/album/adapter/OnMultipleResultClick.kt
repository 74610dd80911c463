package com.ralsato.album.adapter

import com.ralsato.common_utils.album.entity.MediaFile

/** Receives the files chosen in multiple-select mode, in the order they were chosen. */
interface OnMultipleResultClick {
    fun onResult(data: ArrayList<MediaFile>)
}
