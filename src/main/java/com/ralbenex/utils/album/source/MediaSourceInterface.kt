/*
 * Defines how a media resource is read and written; each context-free overload defaults to the
 * context overload with the application context from Utils.getApp(), so implementers need only the
 * context versions and mediaType.
 */
package com.ralbenex.utils.album.source

import android.content.Context

import com.blankj.utilcode.util.Utils

import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

import kotlin.jvm.Throws

/**
 * media resource abstraction define how to read and store
 */
interface MediaSourceInterface {

    @Throws(FileNotFoundException::class)
    fun getInputStream(): InputStream? = getInputStream(Utils.getApp())

    @Throws(FileNotFoundException::class)
    fun getInputStream(context: Context): InputStream?

    @Throws(FileNotFoundException::class)
    fun getOutputStream(): OutputStream? = getOutputStream(Utils.getApp())

    @Throws(FileNotFoundException::class)
    fun getOutputStream(context: Context): OutputStream?

    fun getFileDescriptor(context: Context, mode: String): FileDescriptor?

    fun getFileDescriptor(mode: String): FileDescriptor? = getFileDescriptor(Utils.getApp(), mode)

    /**
     * In the shown code 1 means image, 2 means video, and 0 lets a source become either.
     */
    val mediaType: Int
}
