/*
 * Data class key, so equality and hashing compare both media type and bucket id.
 */
package com.ralbenex.utils.album.util

internal data class MediaBucketIdKey(@SELECTED_ALBUM_TYPE val mediaType: Int, val bucketId: Long)
