/*
 * A parcelable media bucket with type, optional bucket id and name, item count and thumbnail. A
 * listener can be attached and told the current count on demand; it lives only in memory.
 */
package com.ralbenex.utils.album.data

import android.os.Parcelable
import androidx.annotation.AnyThread
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class MediaFolder(
    var mediaType: Int,
    var bucketId: Long?,
    var bucketName: String?,
    var mediaCount: Int,
    var thumbnail: MediaFile?,
) : Parcelable {

    /**
     * Not a constructor property, so Parcelize does not write it; a copy read from a parcel starts
     * with no observer.
     */
    @Transient
    private var mediaCountObserver: MediaCountObserver? = null

    @AnyThread
    fun setMediaCountObserver(mediaCountObserver: MediaCountObserver?) {
        this.mediaCountObserver = mediaCountObserver
    }

    @AnyThread
    fun notifyMediaCountChanged() {
        // Passes the current mediaCount; nothing happens when no observer is set.
        mediaCountObserver?.onMediaCountChanged(mediaCount)
    }

    fun interface MediaCountObserver {
        @AnyThread
        fun onMediaCountChanged(count: Int)
    }

    override fun toString(): String {
        return "MediaFolder(mediaType=$mediaType, bucketId=$bucketId, bucketName=$bucketName, mediaCount=$mediaCount, thumbnail=$thumbnail)"
    }
}
