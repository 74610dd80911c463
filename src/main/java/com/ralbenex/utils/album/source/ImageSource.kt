/*
 * Wraps a UriSource or FileSource as an image and reads image facts from it: getUri derives a Uri
 * from either kind, getSize and getImageFormat decode only bounds through a file descriptor, and
 * decode produces bitmaps. Every stream and descriptor call is forwarded to the wrapped source,
 * while mediaType is fixed at 1.
 */
package com.ralbenex.utils.album.source

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size

import com.ralbenex.utils.album.util.MediaUtils
import com.blankj.utilcode.util.UriUtils

import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.parcelize.Parcelize

import kotlin.jvm.Throws

@Parcelize
class ImageSource internal constructor(val baseSource: BaseMediaSource) : MediaSource(), MediaSourceInterface {

    /**
     * 1 matches the image type that MediaSource.create maps to ImageSource.
     */
    override val mediaType = 1
    fun getUri(): Uri? {

        // The when needs no else because UriSource and FileSource are the only BaseMediaSource
        // subtypes.
        return when (baseSource) {
            is UriSource -> baseSource.uri
            is FileSource -> UriUtils.file2Uri(File(baseSource.path))
        }

    }

    /**
     * The first descriptor is used only for the orientation, and decode opens a second one for the
     * bounds; any exception gives null.
     */
    fun getSize(): Size? {
        return try {
            val fileDescriptor = getFileDescriptor("r")
            if (fileDescriptor != null) {
                val orientation = MediaUtils.getOrientation(fileDescriptor)
                val options = BitmapFactory.Options()
                // inJustDecodeBounds fills outWidth and outHeight without allocating pixels, so
                // decode returns null here.
                options.inJustDecodeBounds = true
                decode(options)
                // With bounds of 4000x3000, orientation 1 gives Size(4000, 3000) and orientation 6
                // gives Size(3000, 4000).
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // EXIF 方向 5..8 需要交换宽高
                    if (5 > orientation) {
                        return Size(options.outWidth, options.outHeight)
                    } else {
                        return Size(options.outHeight, options.outWidth)
                    }
                }
            }
            null
        } catch (e: java.lang.Exception) {
            null
        }
    }

    fun getImageFormat(): String? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        getFileDescriptor("r")?.also {
            BitmapFactory.decodeFileDescriptor(it, null, options)
        }
        // Stays null when no descriptor is available or the bounds decode fails.
        return options.outMimeType
    }

    fun decode(options: BitmapFactory.Options): Bitmap? {
        return try {
            getFileDescriptor("r")?.let {
                BitmapFactory.decodeFileDescriptor(it, null, options)
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Any exception from MediaUtils.source2Bitmap becomes null.
     */
    fun decode(size: Int): Bitmap? {
        return try {
            MediaUtils.source2Bitmap(baseSource, size, Int.MIN_VALUE, true)
        } catch (e: Exception) {
            null
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel contents need no special handling.
        return 0
    }

    override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? {
        return baseSource.getFileDescriptor(context, mode)
    }

    override fun getFileDescriptor(mode: String): FileDescriptor? {
        return baseSource.getFileDescriptor(mode)
    }

    @Throws(FileNotFoundException::class)
    override fun getInputStream(): InputStream? {
        return baseSource.getInputStream()
    }

    @Throws(FileNotFoundException::class)
    override fun getInputStream(context: Context): InputStream? {
        return baseSource.getInputStream(context)
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(): OutputStream? {
        return baseSource.getOutputStream()
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(context: Context): OutputStream? {
        return baseSource.getOutputStream(context)
    }
}
