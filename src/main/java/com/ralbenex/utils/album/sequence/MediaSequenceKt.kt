/*
 * Builds MediaStore-backed MediaSequence objects. mediaSequence reads which media kinds a
 * MediaRequest asks for and returns an image sequence, a video sequence, or both passed to
 * MergeMediaSequence. imageSequence and videoSequence each set up a CursorSequence over an
 * external-storage collection. Each skips zero-size rows, sorts by DATE_MODIFIED in
 * CursorSequence's default descending direction, and supplies a transform that maps one cursor row
 * to a MediaFile. The safeGet helpers let that transform handle columns the cursor lacks by
 * falling back to null or a given default.
 */
@file:JvmName("MediaSequenceKt")

package com.ralbenex.utils.album.sequence

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import com.ralbenex.utils.album.MediaRequest
import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.hasImageType
import com.ralbenex.utils.album.hasVideoType

fun mediaSequence(
    contentResolver: ContentResolver,
    mediaType: MediaRequest,
): MediaSequence {
    val hasImage = mediaType.hasImageType()
    val hasVideo = mediaType.hasVideoType()
    // The combined case is tested first, so a request for both kinds never falls into a
    // single-kind branch. A request with neither kind throws IllegalArgumentException.
    return when {
        hasImage && hasVideo -> {
            MergeMediaSequence(
                imageSequence(contentResolver),
                videoSequence(contentResolver)
            )
        }

        hasImage -> {
            imageSequence(contentResolver)
        }

        hasVideo -> {
            videoSequence(contentResolver)
        }

        else -> throw IllegalArgumentException("mediaRequest must has image or video type")
    }
}

/**
 * Queries every external image whose SIZE is above zero, with the most recently modified first.
 */
internal fun imageSequence(contentResolver: ContentResolver): MediaSequence {
    val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    val projections = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.SIZE,
    )

    return CursorSequence(
        contentResolver,
        uri,
        projections,
        selection = "${MediaStore.Images.Media.SIZE}>0",
        selectionArgs = emptyArray(),
        sortColumns = listOf(MediaStore.Images.Media.DATE_MODIFIED),
    ) { cursor: Cursor, indexMap: Map<String, Int> ->
        val indexId = indexMap[MediaStore.Images.Media._ID] ?: -1
        // Each lookup falls back to -1 for a column absent from indexMap. safeGetString turns that
        // into null, and safeGetLong turns it into the given default.
        val indexData = indexMap[MediaStore.Images.Media.DATA] ?: -1
        val indexDisplayName = indexMap[MediaStore.Images.Media.DISPLAY_NAME] ?: -1
        val indexBucketId = indexMap[MediaStore.Images.Media.BUCKET_ID] ?: -1
        val indexBucketName = indexMap[MediaStore.Images.Media.BUCKET_DISPLAY_NAME] ?: -1
        val indexMimeType = indexMap[MediaStore.Images.Media.MIME_TYPE] ?: -1
        val indexDateModified = indexMap[MediaStore.Images.Media.DATE_MODIFIED] ?: -1
        val indexSize = indexMap[MediaStore.Images.Media.SIZE] ?: -1

        // A missing _ID gives -1, which then becomes the last segment of the item's uri.
        val id = cursor.safeGetLong(indexId, -1)
        val data = cursor.safeGetString(indexData)
        val displayName = cursor.safeGetString(indexDisplayName)
        val bucketId = cursor.safeGetLong(indexBucketId, -1)
        val bucketName = cursor.safeGetString(indexBucketName)
        val mimeType = cursor.safeGetString(indexMimeType)
        val dateModified = cursor.safeGetLong(indexDateModified, -1)
        val size = cursor.safeGetLong(indexSize, -1)

        // Missing text columns become empty strings, except bucketName, which stays nullable.
        // Images have no duration, so it is fixed at 0.
        MediaFile(
            rowId = id,
            mediaType = 1,
            displayName = displayName ?: "",
            path = data ?: "",
            uri = Uri.withAppendedPath(uri, id.toString()),
            bucketId = bucketId,
            bucketName = bucketName,
            mimeType = mimeType ?: "",
            modifiedData = dateModified,
            duration = 0,
            size = size
        )
    }
}

/**
 * Works like imageSequence but for the video collection, and also reads DURATION. Here the
 * zero-size filter is SIZE!=?, with "0" bound as an argument instead of written into the
 * selection.
 */
internal fun videoSequence(contentResolver: ContentResolver): MediaSequence {
    val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    val projections = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DURATION
    )

    return CursorSequence(
        contentResolver,
        uri,
        projections,
        selection = "${MediaStore.Video.Media.SIZE}!=?",
        selectionArgs = arrayOf("0"),
        sortColumns = listOf(MediaStore.Video.Media.DATE_MODIFIED),
    ) { cursor: Cursor, indexMap: Map<String, Int> ->
        val indexId = indexMap[MediaStore.Video.Media._ID] ?: -1
        val indexData = indexMap[MediaStore.Video.Media.DATA] ?: -1
        val indexDisplayName = indexMap[MediaStore.Video.Media.DISPLAY_NAME] ?: -1
        val indexBucketId = indexMap[MediaStore.Video.Media.BUCKET_ID] ?: -1
        val indexBucketName = indexMap[MediaStore.Video.Media.BUCKET_DISPLAY_NAME] ?: -1
        val indexMimeType = indexMap[MediaStore.Video.Media.MIME_TYPE] ?: -1
        val indexDateModified = indexMap[MediaStore.Video.Media.DATE_MODIFIED] ?: -1
        val indexSize = indexMap[MediaStore.Video.Media.SIZE] ?: -1
        val indexDuration = indexMap[MediaStore.Video.Media.DURATION] ?: -1

        val id = cursor.safeGetLong(indexId, -1)
        val data = cursor.safeGetString(indexData)
        val displayName = cursor.safeGetString(indexDisplayName)
        val bucketId = cursor.safeGetLong(indexBucketId, -1)
        val bucketName = cursor.safeGetString(indexBucketName)
        val mimeType = cursor.safeGetString(indexMimeType)
        val dateModified = cursor.safeGetLong(indexDateModified, -1)
        val size = cursor.safeGetLong(indexSize, -1)
        // Unlike images, where duration is always 0, a missing DURATION column gives -1 here.
        val duration = cursor.safeGetLong(indexDuration, -1)

        MediaFile(
            rowId = id,
            mediaType = 2,
            displayName = displayName ?: "",
            path = data ?: "",
            uri = Uri.withAppendedPath(uri, id.toString()),
            bucketId = bucketId,
            bucketName = bucketName,
            mimeType = mimeType ?: "",
            modifiedData = dateModified,
            duration = duration,
            size = size,
        )
    }
}

/**
 * An index of -1 marks a column absent from the cursor and yields null without reading the cursor.
 */
private fun Cursor.safeGetString(index: Int): String? = if (index == -1) {
    null
} else {
    getString(index)
}

/**
 * Follows the same -1 rule as safeGetString but returns the caller's default, which the transforms
 * above set to -1 for ids, sizes, dates and duration.
 */
private fun Cursor.safeGetLong(
    index: Int,
    default: Long,
): Long = if (index == -1) {
    default
} else {
    getLong(index)
}
