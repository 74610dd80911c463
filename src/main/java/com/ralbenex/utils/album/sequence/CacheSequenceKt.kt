/*
 * Extension that wraps a sequence in a CacheSequence with the given page size and locking choice.
 */
@file:JvmName("CacheSequenceKt")

package com.ralbenex.utils.album.sequence

import androidx.annotation.IntRange

fun <T> Sequence<T>.cache(
    @IntRange(from = 1)
    cachePage: Int = 1,
    synchronized: Boolean = false
): CacheSequence<T> {
    return CacheSequence(this, cachePage, synchronized)
}
