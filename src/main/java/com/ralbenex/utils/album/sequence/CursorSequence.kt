/*
 * Wraps a ContentResolver query as a lazily opened, cached sequence of MediaFile rows. Nothing is
 * queried until the delegate is first read through iterator(), count(), snapshot() or peek(). That
 * first read builds the query arguments, runs the query, records the cursor and its row count, and
 * wraps a row-by-row reader in cache(50, false). The cursor is closed when reading runs past the
 * last row, or by close(), which does nothing if no query has run yet. A failed or null query
 * leaves an empty sequence, so count() gives 0 and snapshot() gives an empty list.
 */
package com.ralbenex.utils.album.sequence

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.ralbenex.utils.album.data.MediaFile

/**
 * limit uses Int.MIN_VALUE to mean no limit, and offset 0 means no offset; in those cases neither
 * value is sent to the provider. transform turns the cursor's current row into one MediaFile,
 * using only the column indexes that exist.
 */
internal class CursorSequence(
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val imageProjections: Array<String>,
    private val selection: String? = null,
    private val selectionArgs: Array<String> = emptyArray(),
    private val sortColumns: List<String> = emptyList(),
    private val sortDirection: Int = ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
    private val limit: Int = Int.MIN_VALUE,
    private val offset: Int = 0,
    private val transform: (cursor: Cursor, indexMap: Map<String, Int>) -> MediaFile,
) : MediaSequence {
    /**
     * Assigned only after a query returns a cursor, so close() checks that it is initialized
     * before touching it.
     */
    private lateinit var cursor: Cursor

    /**
     * Stays -1 until a query succeeds; count() never exposes it, because it returns 0 whenever the
     * delegate is not a CacheSequence.
     */
    private var count: Int = -1

    override fun close() {
        if (::cursor.isInitialized) {
            try {
                cursor.close()
            } catch (e: Exception) {
                // Closing failures are ignored
            }
        }
    }

    /**
     * Reading delegate here runs the query if it has not run yet, so count is already set when it
     * is returned.
     */
    override fun count(): Int = if (delegate is CacheSequence<*>) {
        count
    } else {
        0
    }

    override fun snapshot(): List<MediaFile> {
        return (delegate as? CacheSequence<MediaFile>)?.snapshot().orEmpty()
    }

    override fun peek(): MediaFile? {
        return (delegate as? CacheSequence<MediaFile>)?.peek()
    }

    override fun peek(index: Int): MediaFile? {
        return (delegate as? CacheSequence<MediaFile>)?.peek(index)
    }

    override fun iterator(): Iterator<MediaFile> {
        return delegate.iterator()
    }

    /**
     * Runs once, on first use. Any exception from the query is caught by runCatching and, like a
     * null cursor, turns into an empty sequence.
     */
    private val delegate by lazy {
        val result = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val bundle = Bundle().apply {
                    // On Android O and later the arguments go into a Bundle. Sort columns and
                    // direction are always set, even when the column list is empty.
                    putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, sortColumns.toTypedArray())
                    putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, sortDirection)
                    if (limit != Int.MIN_VALUE) {
                        putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                    }
                    if (offset != 0) {
                        putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                    }
                    if (selection != null) {
                        putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    }
                    if (selectionArgs.isNotEmpty()) {
                        putStringArray(
                            ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                            selectionArgs
                        )
                    }
                }
                contentResolver.query(
                    uri,
                    imageProjections,
                    bundle,
                    null
                )
            } else {
                // Before O, the limit and offset are carried on the sort-order string. Example:
                // sorting by date_modified descending with limit 10 and offset 20 gives
                // "date_modified DESC LIMIT 10 OFFSET 20"; no sort columns, no limit and offset 5
                // gives "NULL LIMIT -1 OFFSET 5".
                val sortOrder = StringBuilder().apply {
                    if (sortColumns.isNotEmpty()) {
                        val columns = sortColumns.joinToString(", ")
                        val direction = if (sortDirection == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) {
                            "DESC"
                        } else {
                            "ASC"
                        }
                        append("$columns $direction")
                    } else if (limit != Int.MIN_VALUE || offset != 0) {
                        // A NULL sort term keeps the order clause non-empty when only LIMIT or
                        // OFFSET follows it.
                        append("NULL")
                    }
                    if (limit != Int.MIN_VALUE) {
                        append(" LIMIT $limit")
                    } else if (offset != 0) {
                        // SQLite accepts OFFSET only after a LIMIT, and LIMIT -1 means no upper
                        // bound.
                        append(" LIMIT -1")
                    }
                    if (offset != 0) {
                        append(" OFFSET $offset")
                    }
                }.toString()
                contentResolver.query(
                    uri,
                    imageProjections,
                    selection,
                    selectionArgs,
                    sortOrder
                )
            }
        }.getOrNull() ?: return@lazy emptySequence()

        cursor = result
        count = cursor.count

        // Columns the cursor lacks (index -1) are dropped, so the transform sees them as absent
        // keys rather than as bad indexes.
        val indexMap = imageProjections
            .associateWith { cursor.getColumnIndex(it) }
            .filterValues { it != -1 }

        generateSequence {
            // The isClosed check ends the sequence, rather than failing, if close() was called
            // mid-iteration. Reaching the last row closes the cursor, and the null return ends
            // generation.
            if (!cursor.isClosed && cursor.moveToNext()) {
                transform(cursor, indexMap)
            } else {
                cursor.close()
                null
            }
        }.cache(50, false)
    }
}
