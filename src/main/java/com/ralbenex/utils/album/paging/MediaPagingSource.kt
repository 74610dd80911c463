/*
 * Serves media entries from a MediaSequence to Paging, with integer offsets as keys. On each load
 * the sequence is counted, and an offset and a limit are worked out from the load kind. The window
 * is then read under the shared mutex through a remembered iterator. That iterator is reused when
 * a load starts exactly where the last one stopped, so plain appends continue forward instead of
 * building a new iterator. Each page reports its own previous and next keys and its items before
 * and after, which supports jumping.
 */
package com.ralbenex.utils.album.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ralbenex.utils.album.data.MediaFile
import com.ralbenex.utils.album.sequence.MediaSequence
import com.blankj.utilcode.util.LogUtils

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MediaPagingSource(
    private val mediaSequence: MediaSequence,
    private val dataMutex: Mutex
) : PagingSource<Int, MediaFile>() {

    /**
     * Because no anchor is derived, a refresh after invalidation gets a null key, and load treats
     * that as 0.
     */
    override fun getRefreshKey(state: PagingState<Int, MediaFile>): Int? = null

    override val jumpingSupported: Boolean
        get() = true

    private fun getLimit(params: LoadParams<Int>, key: Int): Int {
        return if (params is LoadParams.Prepend) {
            // Near the start, prepend shrinks the window so that it ends at key: with key 30 and
            // loadSize 50 the limit is 30, covering items 0 to 29.
            if (key < params.loadSize) key else params.loadSize
        } else {
            params.loadSize
        }
    }

    private fun getOffset(params: LoadParams<Int>, key: Int, t: Int): Int {
        return when (params) {
            is LoadParams.Append -> key         // 后续加载从初始位置的下一项开始获取
            is LoadParams.Prepend -> {          // 结束位置的上一项开始往前获取
                // Prepend ends just before key: key 30 with loadSize 50 gives offset 0, and key
                // 120 gives offset 70.
                if (key < params.loadSize) {
                    0
                } else {
                    key - params.loadSize
                }
            }
            is LoadParams.Refresh -> {
                // A refresh key at or past the end falls back to the last loadSize items: total
                // 100, loadSize 40 and key 150 give offset 60.
                if (key >= t) {
                    max(
                        0,
                        t - params.loadSize
                    )  // 当初始位置超过数据总项时，重新计算开始位置，确保开始位置至0（初始刷新）
                } else {
                    key                 // 获取计算位置（初始刷新）
                }
            }

        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaFile> =
        withContext(Dispatchers.IO) {
            try {
                val key = params.key ?: 0
                val totalCount = mediaSequence.count()

                val offset = getOffset(params, key, totalCount)
                val limit = getLimit(params, key)

                val data = ArrayList<MediaFile>(limit)

                // Holding the mutex keeps the remembered iterator from being advanced by two loads
                // at once.
                dataMutex.withLock {
                    val iterator = getIterator(offset)
                    var i = 0
                    while (i < limit && iterator.hasNext()) {
                        data.add(iterator.next())
                        i++
                    }
                }

                val nextKey = offset + data.size

                // A next key is given only for a full page with items left: offset 40, limit 20,
                // 20 items and total 100 give 60. A short page stops appending.
                val nextPrevKey = if (data.isNotEmpty() && data.size >= limit && nextKey < totalCount) nextKey else null

                // The previous key is this page's offset, and getOffset turns it into the window
                // before it. Offset 0 or an empty page ends prepending.
                val lastPrevKey = if (offset > 0 && data.isNotEmpty()) offset else null
                LoadResult.Page(data, lastPrevKey, nextPrevKey, offset, max(0, totalCount - nextKey))

            } catch (e: Exception) {
                LogUtils.e(this@MediaPagingSource, e)
                LoadResult.Error(e)
            }
        }

    /**
     * This is the last iterator handed out. Its position is the index in mediaSequence of the item
     * it will return next.
     */
    private var _positionIterator: PositionIterator<MediaFile>? = null

    // Reuses the last iterator when it already stands at the requested position
    private fun getIterator(position: Int): Iterator<MediaFile> {
        _positionIterator?.let {
            if (it.position == position) {
                return it
            }
        }
        // For any other position, a new iterator over drop(position) is built and remembered for
        // the next load.
        return PositionIterator(mediaSequence.drop(position).iterator(), position).also {
            _positionIterator = it
            LogUtils.i("new Iterator", position, it.position)
        }
    }

    private class PositionIterator<T>(
        private val iterator: Iterator<T>,
        var position: Int
    ) : Iterator<T> {
        override fun hasNext(): Boolean = iterator.hasNext()

        override fun next(): T = iterator.next().also {
            position++
        }
    }
}
