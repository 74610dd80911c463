/*
 * Hands out new .mp4 paths in a video cache directory and remembers those requested through
 * getVideoPath() in pathList. save reports a result path to the OnCameraListener. The onStart and
 * onFinish callbacks come from MediaMuxerThread and toggle the listener's loading state. onFinish
 * deletes every remembered file before reporting resultPath.
 */
package com.ralsato.common_ui.camera.utils

import android.content.Context
import android.util.Log
import com.ralsato.common_ui.camera.bean.VideoInfo
import com.ralsato.common_ui.camera.listener.OnCameraListener
import com.ralsato.common_ui.camera.mediacodec.MediaMuxerThread
import com.ralsato.common_utils.files.FileUtils
import java.io.File
import java.util.Date

class VideoPathUtils(context: Context) : MediaMuxerThread.ProcessListener {
    private var dir: File = FileUtils.getDiskCacheDir(context, "video").also {
        it.mkdir()
    }
    private var pathList = ArrayList<File>()
    var onCameraListener: OnCameraListener? = null
    val isCanPause = true
    private var resultPath: String? = null

    private fun getNewVideoInfo(path: String): VideoInfo {
        val videoInfo = VideoInfo()
        videoInfo.path = path
        return videoInfo
    }

    fun clear() {
        pathList.forEach {
            it.delete()
        }
        pathList.clear()
    }

    private fun getVideoPath(noPause: Boolean): String {
        // The name is the current time in milliseconds; if that file already exists the call
        // repeats until the clock gives an unused name. Only calls with noPause true add the file
        // to pathList.
        val pathName = Date().time.toString()
        val file = File(dir, "$pathName.mp4")
        if (file.exists()) {
            return getVideoPath(noPause)
        } else {
            if (noPause) pathList.add(file)
            return file.absolutePath
        }
    }

    override fun onFinish() {
        Log.i("test", "-------------》完成")
        // Deletes the remembered parts before reporting; resultPath is not among them because it
        // was created with noPause false.
        clear()
        onCameraListener?.onHideLoading()
        onCameraListener?.onResult(null, resultPath, true)
    }

    override fun onStart() {
        Log.i("test", "-------------》开始")
        onCameraListener?.onShowLoading()
    }

    fun save() {
        if (!isCanPause) {
            if (pathList.size > 1) {
                val mediaMuxerThread = MediaMuxerThread()
                val videoFiles = ArrayList<VideoInfo>(pathList.size)
                pathList.forEach {
                    videoFiles.add(getNewVideoInfo(it.absolutePath))
                }
                mediaMuxerThread.setListener(this)
                resultPath = getVideoPath(false)
                mediaMuxerThread.setVideoFiles(videoFiles, resultPath)
                mediaMuxerThread.start()
            }
        } else {
            // Throws IndexOutOfBoundsException when no path was requested since the last clear;
            // clearing the list leaves the file on disk, since only clear() deletes.
            resultPath = pathList[0].absolutePath
            onCameraListener?.onResult(null, resultPath, true)
            pathList.clear()
        }
    }

    fun getVideoPath(): String {
        return getVideoPath(true)
    }

}
