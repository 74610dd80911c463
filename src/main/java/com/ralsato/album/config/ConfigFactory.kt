package com.ralsato.album.config

import com.ralsato.album.R
import com.ralsato.common_ui.camera.CameraController

/** The AlbumConfig of each enter mode of AlbumActivity. */
object ConfigFactory {
    /** The ID photo's picker: photos by folder, with the camera tile. */
    const val MODE_ID_PHOTO = 1001
    /** A background: the newest photos and the palette. */
    const val MODE_BACKGROUND = 1003
    /** The camera alone. */
    const val MODE_CAMERA = 1004

    @JvmStatic
    fun create(mode: Int, canMultiple: Boolean): AlbumConfig = when (mode) {
        MODE_BACKGROUND -> AlbumConfig(false, 1, false, R.string.album_background, CameraController.CameraType.TAKE_PICTURES, canMultiple)
        else -> AlbumConfig(true, 1, mode == MODE_ID_PHOTO, -1, CameraController.CameraType.TAKE_PICTURES, canMultiple)
    }
}
