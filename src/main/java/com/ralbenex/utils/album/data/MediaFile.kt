/*
 * A parcelable record of one media row: row id, type, name, path, content Uri, bucket, duration,
 * MIME type, size and modified time.
 */
package com.ralbenex.utils.album.data

import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MediaFile(
    var rowId: Long,
    var mediaType: Int,
    var displayName: String,
    var path: String,
    var uri: Uri,
    var bucketId: Long,
    var bucketName: String?,
    var duration: Long,
    var mimeType: String,
    var size: Long,
    var modifiedData: Long

) : Parcelable {
    /**
     * Returns the content Uri on Android 10 (Q) and newer, and the file path string on older
     * versions.
     */
    val source: Any
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri
        } else {
            path
        }
}
