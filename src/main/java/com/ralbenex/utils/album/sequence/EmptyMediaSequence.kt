/*
 * An always-empty MediaSequence: iteration yields nothing, count is 0, snapshot is an empty list,
 * both peeks return null and close does nothing.
 */
package com.ralbenex.utils.album.sequence

import com.ralbenex.utils.album.data.MediaFile

class EmptyMediaSequence : MediaSequence,
    Sequence<MediaFile> by emptySequence() {
    override fun count(): Int = 0

    override fun snapshot(): List<MediaFile> {
        return emptyList()
    }

    override fun peek(): MediaFile? {
        return null
    }

    override fun peek(index: Int): MediaFile? {
        return null
    }

    override fun close() = Unit
}
