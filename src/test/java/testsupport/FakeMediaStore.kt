package testsupport

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Test double of the system's MediaStore provider (authority "media"): image and video rows in
 * SQLite, files under external storage (DCIM/Camera unless RELATIVE_PATH says otherwise), sizes
 * read from the files, and the query-argument Bundle's sort, limit and offset.
 */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, " +
                "_display_name TEXT, _data TEXT, bucket_id INTEGER, bucket_display_name TEXT, " +
                "mime_type TEXT, date_modified INTEGER, date_added INTEGER, _size INTEGER DEFAULT 0, " +
                "duration INTEGER DEFAULT 0, relative_path TEXT)"
        )
        return true
    }

    private fun mediaType(uri: Uri) = if (uri.pathSegments.contains("video")) 3 else 1

    private fun base(uri: Uri) = if (mediaType(uri) == 3)
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val relative = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: "DCIM/Camera"
        val name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "media"
        val file = row.getAsString(MediaStore.MediaColumns.DATA)?.let(::File)
            ?: File(File(Environment.getExternalStorageDirectory(), relative), name)
        file.parentFile?.mkdirs()
        row.put("media_type", mediaType(uri))
        row.put(MediaStore.MediaColumns.DATA, file.absolutePath)
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, relative)
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.parentFile!!.absolutePath.lowercase().hashCode())
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.parentFile!!.name)
        if (!row.containsKey(MediaStore.MediaColumns.DATE_MODIFIED)) {
            row.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000)
        }
        if (!row.containsKey(MediaStore.MediaColumns.DATE_ADDED)) {
            row.put(MediaStore.MediaColumns.DATE_ADDED, row.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED))
        }
        val id = db.insert("files", null, row)
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(base(uri), id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?,
                       cancellationSignal: CancellationSignal?): Cursor {
        refreshSizes()
        val where = StringBuilder("media_type=?")
        val args = mutableListOf(mediaType(uri).toString())
        if (uri.pathSegments.last().all(Char::isDigit)) {
            where.append(" AND _id=?")
            args += uri.lastPathSegment!!
        }
        queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)?.let { where.append(" AND ($it)") }
        queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)?.let { args += it }
        val order = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER)
            ?: queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS)?.joinToString {
                it + if (queryArgs.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION) ==
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING) " DESC" else " ASC"
            }
        val limit = queryArgs?.takeIf { it.containsKey(ContentResolver.QUERY_ARG_LIMIT) }?.let {
            "${it.getInt(ContentResolver.QUERY_ARG_OFFSET)},${it.getInt(ContentResolver.QUERY_ARG_LIMIT)}"
        }
        return db.query("files", projection, where.toString(), args.toTypedArray(), null, null, order, limit)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        return query(uri, projection, Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs?.let { arrayOf(*it) })
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }, null)
    }

    private fun refreshSizes() {
        db.rawQuery("SELECT _id, _data FROM files", null).use {
            while (it.moveToNext()) {
                db.execSQL("UPDATE files SET _size=? WHERE _id=?", arrayOf(File(it.getString(1)).length(), it.getLong(0)))
            }
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = db.rawQuery("SELECT _data FROM files WHERE _id=?", arrayOf(uri.lastPathSegment)).use {
            it.moveToFirst(); it.getString(0)
        }
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("files", values, "_id=?", arrayOf(uri.lastPathSegment))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        db.delete("files", "_id=?", arrayOf(uri.lastPathSegment))

    override fun getType(uri: Uri): String? = null

    companion object {
        /** Registers the provider for this test's context. */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** Stores a small JPEG in [folder] through the resolver, with [dateColumn] set to [time]. */
        fun putImage(folder: String, name: String, dateColumn: String, time: Long) {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, folder)
                put(dateColumn, time)
            })!!
            resolver.openOutputStream(uri)!!.use { it.write(ByteArray(16) { 1 }) }
        }
    }
}
