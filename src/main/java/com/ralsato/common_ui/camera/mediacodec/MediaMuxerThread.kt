package com.ralsato.common_ui.camera.mediacodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.ralsato.common_ui.camera.bean.VideoInfo
import com.ralsato.common_ui.camera.listener.OnMuxerListener
import java.nio.ByteBuffer

/**
 * Joins recorded segments into one MP4: MixVideoThread and MixAudioThread read the segments and
 * hand their samples here; the muxer starts once both tracks are added and stops when both end.
 */
class MediaMuxerThread : Thread(), OnMuxerListener {

    interface ProcessListener {
        fun onStart()
        fun onFinish()
    }

    private var listener: ProcessListener? = null
    private var videoFiles: List<VideoInfo> = emptyList()
    private var outputPath: String? = null
    private var muxer: MediaMuxer? = null
    private val tracks = HashMap<Int, Int>()
    private var ended = 0
    private val lock = Object()

    fun setListener(listener: ProcessListener?) {
        this.listener = listener
    }

    fun setVideoFiles(videoFiles: List<VideoInfo>, outputPath: String?) {
        this.videoFiles = videoFiles
        this.outputPath = outputPath
    }

    override fun run() {
        listener?.onStart()
        muxer = MediaMuxer(outputPath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        val video = MixVideoThread(videoFiles, this)
        val audio = MixAudioThread(videoFiles, this)
        video.start()
        audio.start()
        video.join()
        audio.join()
    }

    override fun addTrackFormat(key: Int, format: MediaFormat) {
        synchronized(lock) {
            tracks[key] = muxer!!.addTrack(format)
            if (tracks.size == 2) {
                muxer!!.start()
                lock.notifyAll()
            }
        }
    }

    override fun writeSampleData(key: Int, byteBuffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        synchronized(lock) {
            // A track that ended without its format (its input could not be read) leaves nothing
            // to mux, so the other track's samples are dropped instead of waited on forever.
            while (tracks.size < 2 && ended == 0) lock.wait()
            if (tracks.size < 2) return
            muxer!!.writeSampleData(tracks[key]!!, byteBuffer, bufferInfo)
        }
    }

    override fun writeAudioEnd() = trackEnded()

    override fun writeVideoEnd() = trackEnded()

    private fun trackEnded() {
        synchronized(lock) {
            ended++
            lock.notifyAll()
            if (ended < 2) return
            if (tracks.size == 2) muxer?.stop()
            muxer?.release()
            muxer = null
        }
        listener?.onFinish()
    }
}
