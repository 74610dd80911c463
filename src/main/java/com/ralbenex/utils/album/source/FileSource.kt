/*
 * Media source backed by a filesystem path: streams open the file directly, while the file
 * descriptor is obtained by turning the path into a content Uri and opening it through the
 * ContentResolver.
 */
package com.ralbenex.utils.album.source

import android.content.Context

import com.blankj.utilcode.util.UriUtils

import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import kotlinx.parcelize.Parcelize

import kotlin.jvm.Throws

@Parcelize
internal class FileSource(
    val path: String,
    override val mediaType: Int
) : BaseMediaSource() {

    @Throws(FileNotFoundException::class)
    override fun getInputStream(context: Context): InputStream {
        return FileInputStream(File(path))
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(context: Context): OutputStream {
        // FileOutputStream truncates an existing file.
        return FileOutputStream(File(path))
    }

    override fun getFileDescriptor(context: Context, mode: String): FileDescriptor? {
        return try {
            // Any failure, including a missing Uri, yields null rather than an exception.
            UriUtils.file2Uri(File(path))?.let { context.contentResolver.openFileDescriptor(it, mode)?.fileDescriptor }
        } catch (e: Exception) {
            null
        }
    }
}
