package com.ralbenex.utils.album.source

/**
 * base implementation of [MediaSourceInterface]
 */
sealed class BaseMediaSource : MediaSource()
