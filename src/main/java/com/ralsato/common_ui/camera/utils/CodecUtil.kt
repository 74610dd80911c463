package com.ralsato.common_ui.camera.utils

import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.IOException

/** MediaExtractor helpers for joining recorded segments. */
object CodecUtil {
    private const val DEFAULT_BUFFER_SIZE = 1024 * 1024

    @JvmStatic
    @Throws(IOException::class)
    fun createExtractor(path: String?): MediaExtractor = MediaExtractor().apply { setDataSource(path!!) }

    /** Selects the first video (or audio) track and answers its index, or -1 without one. */
    @JvmStatic
    fun getAndSelectTrackIndex(extractor: MediaExtractor, isVideo: Boolean): Int {
        val prefix = if (isVideo) "video/" else "audio/"
        for (i in 0 until extractor.trackCount) {
            val mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME) ?: continue
            if (mime.startsWith(prefix)) {
                extractor.selectTrack(i)
                return i
            }
        }
        return -1
    }

    @JvmStatic
    fun getMaxBufferSize(format: MediaFormat): Int =
        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
        else DEFAULT_BUFFER_SIZE
}
