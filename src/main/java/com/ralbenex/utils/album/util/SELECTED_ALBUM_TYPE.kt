package com.ralbenex.utils.album.util

import androidx.annotation.IntDef
import com.ralbenex.utils.album.MediaType

/**
 * The media type of an album selection: the MediaType flags, alone or OR-combined.
 */
@IntDef(value = [MediaType.UNKNOWN, MediaType.IMAGE, MediaType.VIDEO], flag = true)
@Retention(AnnotationRetention.SOURCE)
annotation class SELECTED_ALBUM_TYPE
