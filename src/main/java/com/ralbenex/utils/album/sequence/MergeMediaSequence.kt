/*
 * Merges several media sequences into one: a lazy generator draws one item from each non-empty
 * source iterator into a SortedList ordered by MediaFileCallback and emits the item at its last
 * index, and the resulting stream is cached. Snapshot and peek read that cached delegate, count
 * sums the sources, and close closes each of them.
 */
package com.ralbenex.utils.album.sequence

import androidx.recyclerview.widget.SortedList

import com.ralbenex.utils.album.data.MediaFile

import java.io.IOException

import kotlin.jvm.Throws

/**
 * 多个媒体序列合并为一个有序序列
 */
internal class MergeMediaSequence(private vararg val mediaSequences: MediaSequence) :
    MediaSequence {

    /**
     * Null on an empty list is what ends the generated sequence.
     */
    private fun removeLast(list: SortedList<MediaFile>): MediaFile? {
        var nIndex = list.size()

        return if (nIndex > 0) {
            list.removeItemAt(--nIndex)
        } else {
            null
        }
    }

    private val delegate: Sequence<MediaFile> by lazy {
        val list = SortedList(MediaFile::class.java, MediaFileCallback())

        listOf(*mediaSequences)
            .mapNotNull { seq -> seq.let { if (seq.count() > 0) seq.iterator() else null } }
            .toMutableList()
            .let { iteratorList ->
                generateSequence {
                    // 每次从各个迭代器各取一个加入有序列表，再取出末尾的元素
                    iteratorList.forEach { iter ->
                        if (iter.hasNext()) {
                            list.add(iter.next())
                        }
                    }

                    // With sources of 3 and 1 items, calls one to three each add items and emit
                    // one while keeping 1 buffered, call four drains it and call five returns
                    // null.
                    removeLast(list)
                }
            }.asSequence()
            .cache(cachePage = 50, false)
    }

    /**
     * -1 means the total has not been summed yet.
     */
    private var count: Int = -1

    override fun count(): Int {
        if (count == -1) {
            count = mediaSequences.fold(0) { total, seq ->
                seq.count() + total
            }
        }

        return count
    }

    override fun snapshot(): List<MediaFile> {
        // Gives an empty list when the delegate is not a CacheSequence.
        return (delegate as? CacheSequence)?.snapshot() ?: listOf()
    }

    override fun peek(): MediaFile? {
        return (delegate as? CacheSequence)?.peek()
    }

    override fun peek(count: Int): MediaFile? {
        return (delegate as? CacheSequence)?.peek(count)
    }

    override fun iterator(): Iterator<MediaFile> {
        return delegate.iterator()
    }

    @Throws(IOException::class)
    override fun close() {
        for (seq in mediaSequences) {
            seq.close()
        }
    }
}
