package com.ralsato.common_utils.album.entity

import android.net.Uri

/** One image or video of the album. mediaType is MediaStore's MEDIA_TYPE_IMAGE or _VIDEO. */
class MediaFile {
    var uri: Uri? = null
    var absolutePath: String? = null
    var mediaType: Int = 0
}
