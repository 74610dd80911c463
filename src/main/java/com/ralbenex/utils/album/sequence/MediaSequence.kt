/*
 * A closeable sequence of MediaFile that can also report a count, return a snapshot list and peek
 * at items.
 */
package com.ralbenex.utils.album.sequence

import com.ralbenex.utils.album.data.MediaFile

import java.io.Closeable

sealed interface MediaSequence : Sequence<MediaFile>, Closeable {
    fun snapshot(): List<MediaFile>
    fun count(): Int
    fun peek(): MediaFile?
    fun peek(index: Int): MediaFile?
}
