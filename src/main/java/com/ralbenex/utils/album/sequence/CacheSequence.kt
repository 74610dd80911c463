/*
 * Wraps a sequence so that items pulled from the one underlying iterator are kept in a shared
 * list, and later iterators replay them. A read past the cached end fetches cachePage items at
 * once. iterator() hands out copies of the first CacheIterator; each copy starts at index 0 and
 * reads cached items before reaching into the shared source iterator. With synchronized set, cache
 * growth and snapshot lock on the cache list.
 */
package com.ralbenex.utils.album.sequence

import androidx.annotation.IntRange

/**
 * 包装序列，缓存下次用到的数据
 */
class CacheSequence<T> constructor(
    private val delegate: Sequence<T>,
    @IntRange(from = 1)
    private val cachePage: Int = 1,
    private val synchronized: Boolean = false
) :
    Sequence<T> {
    private val cache = mutableListOf<T>()

    init {
        if (cachePage <= 0) {
            throw IllegalArgumentException("cachePage must be greater than 0")
        }
    }

    fun snapshot(): List<T> {
        return if (synchronized) {
            synchronized(cache) { cache.toList() }
        } else {
            cache.toList()
        }
    }

    fun peek(): T? = cache.firstOrNull()

    fun peek(index: Int): T? = cache.getOrNull(index)

    private var _iterator: CacheIterator<T>? = null

    override fun iterator(): Iterator<T> {
        // A copy is tried first without a lock. The lock on delegate only guards creation of the
        // first iterator, and the check is repeated inside it.
        val copy = _iterator?.copy()
        if (copy != null) {
            return copy
        }
        return synchronized(delegate) {
            _iterator?.copy()
                ?: CacheIterator(delegate.iterator(), cache, cachePage, synchronized).also {
                    _iterator = it
                }
        }
    }

    private class CacheIterator<T>(
        private val delegate: Iterator<T>,
        private val cache: MutableList<T>,
        private val cachePage: Int = 1,
        private val synchronized: Boolean = false
    ) : Iterator<T> {
        private var position: Int = 0

        override fun hasNext(): Boolean {
            // position counts the items this iterator has returned. It indexes the shared cache
            // until the cache runs out.
            return position < cache.size || delegate.hasNext()
        }

        override fun next(): T {
            val next = if (position < cache.size) {
                cache[position]
            } else {
                if (synchronized) {
                    synchronized(cache) {
                        putCache()
                    }
                } else {
                    putCache()
                }
            }
            position++
            return next
        }

        /**
         * Takes one item plus up to cachePage minus 1 more: cachePage 3 with 5 source items left
         * adds 3 to the cache and returns the first of them.
         */
        private fun putCache(): T {
            val next = delegate.next()
            cache.add(next)
            for (index in 0 until cachePage - 1) {
                if (delegate.hasNext()) {
                    cache.add(delegate.next())
                }
            }
            return next
        }

        fun copy(): Iterator<T> {
            // Once the source is exhausted the cache holds every item, so a plain list iterator is
            // enough.
            return if (delegate.hasNext()) {
                CacheIterator(delegate, cache, cachePage, synchronized)
            } else {
                cache.iterator()
            }
        }
    }
}
