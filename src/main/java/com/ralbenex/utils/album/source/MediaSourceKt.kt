/*
 * Extension helpers that view a MediaSource as an image or video source, and open okio Source or
 * Sink streams over a BaseMediaSource.
 */
@file:JvmName("MediaSourceKt")

package com.ralbenex.utils.album.source

import java.io.File
import java.io.FileNotFoundException

import kotlin.jvm.Throws

import okio.Sink
import okio.Source
import okio.sink
import okio.source

fun MediaSource.asImageSource(): ImageSource? {
    // Base sources of mediaType 1 or 0 become an ImageSource; other types and a VideoSource give
    // null.
    return when (this) {
        is ImageSource -> this
        is BaseMediaSource -> if (mediaType == 1)
            ImageSource(this)
        else if (mediaType == 0)
            ImageSource(this)
        else null
        else -> null
    }
}

fun MediaSource.asVideoSource(): VideoSource? {
    return when (this) {
        is VideoSource -> this
        is BaseMediaSource -> if (mediaType == 2)
            VideoSource(this)
        else if (mediaType == 0)
            VideoSource(this)
        else null
        else -> null
    }
}

@Throws(FileNotFoundException::class)
fun BaseMediaSource.source(): Source? {
    // File sources open the path directly with okio; Uri sources wrap the input stream, so a null
    // stream gives null.
    return when (this) {
        is UriSource -> getInputStream()?.source()
        is FileSource -> File(path).source()
    }
}

@Throws(FileNotFoundException::class)
fun BaseMediaSource.sink(): Sink? {
    return when (this) {
        is UriSource -> getOutputStream()?.sink()
        is FileSource -> File(path).sink()
    }
}
