/*
 * A MediaFolder with null bucket id and bucket name, carrying only a media type, count and
 * thumbnail.
 */
package com.ralbenex.utils.album.data

import androidx.annotation.Keep

@Keep
class AllMediaFolder(mediaType: Int, mediaCount: Int, thumbnail: MediaFile?)
    : MediaFolder(mediaType, null, null, mediaCount, thumbnail) {

    override fun toString(): String {
        return "AllMediaFolder(mediaType=$mediaType, mediaCount=$mediaCount, thumbnail=$thumbnail)"
    }
}
