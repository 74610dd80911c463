package com.ralsato.common_utils.album.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * Uris and paths of media files.
 */
object MediaUtils {

    /** A file: Uri for an existing file, null otherwise. */
    @JvmStatic
    fun getUriByFile(file: File): Uri? = if (file.exists()) Uri.fromFile(file) else null

    /** The file path behind a media document, a MediaStore content Uri or a file Uri. */
    @JvmStatic
    fun getPathByUri4kitkat(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri) &&
            uri.authority == "com.android.providers.media.documents"
        ) {
            val split = DocumentsContract.getDocumentId(uri).split(":")
            val base = when (split[0]) {
                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            return getPathByUri4kitkatBelow(
                context, ContentUris.withAppendedId(base, split[1].toLong())
            )
        }
        return getPathByUri4kitkatBelow(context, uri)
    }

    /** The DATA column of a content Uri, or the path of a file Uri. */
    @JvmStatic
    fun getPathByUri4kitkatBelow(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        if (uri.scheme != "content") return null
        return try {
            context.contentResolver.query(
                uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null
            )?.use { c -> if (c.moveToFirst()) c.getString(0) else null }
        } catch (e: Exception) {
            null
        }
    }
}
