/*
 * Wraps the different ways an image is referred to (path, File, Uri, Bitmap, BitmapDrawable,
 * ImageParcelable) behind one ImageSource interface that can be opened as a stream and decoded to
 * a Bitmap. Builder.create picks the implementation from the runtime type of its argument. File
 * and Uri sources open a new InputStream on each request and try several fallbacks when opening
 * fails. Their size-limited decodes and their rotation are passed to ImageUtils, which receives
 * the source itself and reads it back through this interface. BitmapSource returns an already
 * decoded bitmap for every decode, and ArraySource reads from a byte array held in memory.
 */
package com.ralsato.common_utils.source

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import com.ralsato.common_utils.BaseApp
import com.ralsato.common_utils.ImageUtils
import com.ralsato.common_utils.L
import com.ralsato.common_utils.album.utils.MediaUtils
import com.ralsato.common_utils.files.ColorCacheUtils
import com.ralsato.common_utils.getImageContentUri

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

interface ImageSource {

    /**
     * Each implementation decides what the decode variants mean: stream-backed sources decode with
     * the caller's options, while BitmapSource ignores options and sizes.
     */
    fun decode(options: BitmapFactory.Options?): Bitmap?

    fun decode(): Bitmap?

    fun decode(imageSize: Int): Bitmap?

    fun decodeAndRotate(options: BitmapFactory.Options?): Bitmap?

    fun getInputStream(): InputStream?

    fun getOrientation(): Int

    /**
     * May be null (BitmapSource), or a label rather than a file path (ArraySource, or a UriSource
     * whose path cannot be resolved).
     */
    fun getPath(): String?

    fun getUri(): Uri?

    class Builder {
        companion object {
            @JvmStatic
            fun create(rawSource: Any?): ImageSource {
                if (rawSource is String) {
                    return FileSource(rawSource)
                }
                if (rawSource is File) {
                    return FileSource(rawSource.getAbsolutePath())
                }
                if (rawSource is Uri) {
                    return UriSource(rawSource)
                }
                if (rawSource is Bitmap) {
                    return BitmapSource(rawSource)
                }
                if (rawSource is BitmapDrawable) {
                    return BitmapSource(rawSource.getBitmap())
                }
                if (rawSource is ImageParcelable) {
                    // Field priority is uri, then color, then path, then resId; for example, a
                    // parcelable with both uri and color set becomes a UriSource and the colour is
                    // ignored.
                    if (rawSource.uri != null) {
                        return UriSource(rawSource.uri)
                    } else if (rawSource.color != null) {
                        return BitmapSource(ColorCacheUtils.Companion.getInstance().getBitmapByColor(rawSource.color))
                    } else if (rawSource.path != null) {
                        return FileSource(rawSource.path)
                    } else if (rawSource.resId != null) {
                        return BitmapSource(ColorCacheUtils.Companion.getInstance().getBitmapByColorRes(rawSource.resId))
                    }
                }
                // Reached for null, for any other type, and for an ImageParcelable whose four
                // fields are all null.
                throw RuntimeException("ImageSource create error")
            }
        }
    }

    /**
     * Reads the image from a file path, and falls back to media-store Uris when the file cannot be
     * opened.
     */
    class FileSource : ImageSource {
        companion object {
            private const val TAG: String = "FileSource"
        }

        private val filePath: String

        constructor(filePath: String) {
            this.filePath = filePath
        }

        override fun getPath(): String {
            return this.filePath
        }

        /**
         * Looked up again on every call; nothing is cached here, unlike UriSource.getPath.
         */
        override fun getUri(): Uri? {
            return MediaUtils.getUriByFile(File(this.filePath))
        }

        override fun getInputStream(): InputStream? {
            return getFileInputStream()
        }

        override fun toString(): String {
            return this.filePath
        }

        override fun decode(options: BitmapFactory.Options?): Bitmap? {
            // use closes the stream once decoding finishes; if no stream could be opened, the
            // result is null.
            return getInputStream()?.use { BitmapFactory.decodeStream(it, null, options) }
        }

        override fun decode(): Bitmap? {
            // The no-arg decodes in this file all pass ImageUtils.maxSize and 2048 as limits,
            // while decode(imageSize) passes the same value for both.
            return ImageUtils.decodeWithSizeLimit(this, ImageUtils.maxSize, 2048)
        }

        override fun decode(imageSize: Int): Bitmap? {
            return ImageUtils.decodeWithSizeLimit(this, imageSize, imageSize)
        }

        override fun getOrientation(): Int {
            // Opens a separate stream just for reading orientation, apart from any decode.
            return ImageUtils.getOrientation(getInputStream())
        }

        override fun decodeAndRotate(options: BitmapFactory.Options?): Bitmap {
            return ImageUtils.rotateResult(this, options)
        }

        // Falls back to the media store when the file cannot be opened directly
        private fun getFileInputStream(): InputStream? {
            // There are three attempts in order: the file itself, the Uri from MediaUtils, then
            // the image content Uri. A null stream from the second attempt is turned into an
            // exception so that the third is still tried.
            try {
                return FileInputStream(this.filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    val uriByFile = MediaUtils.getUriByFile(File(this.filePath))
                    if (uriByFile != null) {
                        val inputStream = UriSource(uriByFile).getInputStream()
                        if (inputStream != null) {
                            return inputStream
                        } else {
                            throw NullPointerException("InputStream is Null")
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    L.e("----" + File(this.filePath).getImageContentUri(BaseApp.getContext()))
                    val imageContentUri = File(this.filePath).getImageContentUri(BaseApp.getContext())
                    if (imageContentUri != null) {
                        return UriSource(imageContentUri).getInputStream()
                    }
                }
                // Reached when MediaUtils finds no Uri, which throws nothing and so skips the
                // content Uri attempt, or when the content Uri lookup returns null.
                return null
            }
        }
    }

    /**
     * Reads the image through a Uri, handling asset Uris specially and retrying media Uris as
     * plain files.
     */
    class UriSource : ImageSource {
        companion object {
            private const val TAG: String = "UriSource"
        }

        private val uri: Uri
        /**
         * Filled in by the first getPath call and reused afterwards, including when it holds the
         * fallback Uri string.
         */
        private var cachedUriPath: String? = null

        constructor(uri: Uri) {
            this.uri = uri
        }

        override fun getUri(): Uri {
            return this.uri
        }

        override fun getPath(): String {
            var path = this.cachedUriPath
            if (path == null) {
                path = MediaUtils.getPathByUri4kitkat(BaseApp.getContext(), this.uri)
                if (path == null) {
                    // When no file path can be resolved, the Uri's string form stands in, so
                    // getPath here never returns null.
                    path = this.uri.toString()
                }
                this.cachedUriPath = path
            }
            return path
        }

        override fun getInputStream(): InputStream? {
            var inputStream: InputStream? = null
            try {
                if (uri.toString().contains("android_asset")) {
                    val parts = uri.toString().split("android_asset/").toTypedArray()
                    return BaseApp.getContext().getAssets().open(parts[parts.size - 1])
                }
                return BaseApp.getContext().getContentResolver().openInputStream(this.uri)
            } catch (e: Exception) {
                e.printStackTrace()
                // Only Uris containing media/external get a second try: the path MediaUtils gives,
                // or else the Uri's own path, opened as a file. Any other failure returns null.
                if (uri.toString().contains("media/external")) {
                    var pathByUri4kitkatBelow = MediaUtils.getPathByUri4kitkatBelow(BaseApp.getContext(), this.uri)
                    if (pathByUri4kitkatBelow == null) {
                        pathByUri4kitkatBelow = this.uri.getPath()
                    }
                    if (pathByUri4kitkatBelow != null) {
                        inputStream = try {
                            FileInputStream(pathByUri4kitkatBelow)
                        } catch (e2: Exception) {
                            null
                        }
                    }
                }
                return inputStream
            }
        }

        override fun decode(options: BitmapFactory.Options?): Bitmap? {
            val inputStream = getInputStream()
            try {
                // OutOfMemoryError during decoding gives null instead of propagating, and the
                // finally block closes the stream either way.
                return try {
                    BitmapFactory.decodeStream(inputStream, null, options)
                } catch (unused: OutOfMemoryError) {
                    null
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun decode(): Bitmap? {
            return ImageUtils.decodeWithSizeLimit(this, ImageUtils.maxSize, 2048)
        }

        override fun decode(imageSize: Int): Bitmap? {
            return ImageUtils.decodeWithSizeLimit(this, imageSize, imageSize)
        }

        override fun getOrientation(): Int {
            return ImageUtils.getOrientation(getInputStream())
        }

        override fun decodeAndRotate(options: BitmapFactory.Options?): Bitmap {
            return ImageUtils.rotateResult(this, options)
        }

        override fun toString(): String {
            return uri.toString()
        }

        private fun getFileInputStream(): FileInputStream? {
            val scheme = this.uri.getScheme()
            if (scheme == null || "file" == scheme) {
                try {
                    return FileInputStream(this.uri.getPath())
                } catch (unused: Exception) {
                    return null
                }
            }
            return null
        }
    }

    /**
     * Wraps a bitmap that is already decoded. Every decode variant returns the same instance
     * whatever options or size are asked for, and there is no stream, path or Uri, so helpers that
     * read streams cannot be used with it.
     */
    class BitmapSource : ImageSource {
        private val image: Bitmap

        constructor(image: Bitmap) {
            this.image = image
        }

        override fun getPath(): String? {
            return null
        }

        override fun getUri(): Uri? {
            return null
        }

        override fun getInputStream(): InputStream? {
            return null
        }

        override fun decode(options: BitmapFactory.Options?): Bitmap {
            return image
        }

        override fun decode(): Bitmap {
            return image
        }

        override fun decode(imageSize: Int): Bitmap {
            return image
        }

        override fun getOrientation(): Int {
            // No orientation is known for an in-memory bitmap, so it is reported as 0.
            return 0
        }

        override fun decodeAndRotate(options: BitmapFactory.Options?): Bitmap {
            return image
        }

        override fun toString(): String {
            return "BitmapSource " + image
        }
    }

    /**
     * Serves images from an in-memory byte array; each getInputStream call returns a new stream
     * that starts at byte 0, so repeated reads by ImageUtils do not interfere.
     */
    class ArraySource : ImageSource {
        private val data: ByteArray

        constructor(data: ByteArray) {
            this.data = data
        }

        override fun getPath(): String {
            // A fixed label, since the bytes have no location of their own.
            return "ImageArray"
        }

        override fun getUri(): Uri? {
            return null
        }

        override fun getInputStream(): InputStream {
            return ByteArrayInputStream(this.data)
        }

        override fun decode(options: BitmapFactory.Options?): Bitmap? {
            return BitmapFactory.decodeByteArray(this.data, 0, this.data.size, options)
        }

        override fun decode(): Bitmap? {
            return ImageUtils.decodeWithSizeLimit(this, ImageUtils.maxSize, 2048)
        }

        override fun decode(imageSize: Int): Bitmap? {
            return ImageUtils.decodeWithSizeLimit(this, imageSize, imageSize)
        }

        override fun getOrientation(): Int {
            // Orientation is not read from the bytes and is always reported as 0.
            return 0
        }

        override fun decodeAndRotate(options: BitmapFactory.Options?): Bitmap? {
            return null
        }
    }
}
