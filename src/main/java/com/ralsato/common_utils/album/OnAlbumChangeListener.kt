package com.ralsato.common_utils.album

interface OnAlbumChangeListener {
    fun onAlbumChange()
}
