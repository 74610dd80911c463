package com.ralsato.common_ui.camera.listener

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteBuffer

/** What the audio and video mixing threads hand to the muxer, each track under its own key. */
interface OnMuxerListener {
    fun addTrackFormat(key: Int, format: MediaFormat)
    fun writeSampleData(key: Int, byteBuffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
    fun writeAudioEnd()
    fun writeVideoEnd()
}
