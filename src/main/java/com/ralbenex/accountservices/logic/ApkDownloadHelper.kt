/*
 * Downloads an APK from a full URL into the app cache and reports progress as a flow. start splits
 * the URL into a base address and a relative path, builds a Retrofit service on that base and
 * passes the fetched body to saveFile. That flow emits Downloading states, then Finished with the
 * saved path or Failed with the error.
 */
package com.ralbenex.accountservices.logic

import android.util.Log
import com.ralbenex.accountservices.AccountConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class ApkDownloadHelper {

    val TAG = "TestDownload"

    /**
     * 开始下载
     */
    suspend fun start(apkUrl: String): Flow<DownloadState>? {
        val baseUrl = "^(https?:\\/\\/[^\\/]+\\/)"
        val baseUrlRegex = Regex(baseUrl)
        val address = baseUrlRegex.find(apkUrl)?.value?.let {
            it
        }
            ?: return null

        val file = apkUrl.replace(address, "")
        val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .build()
        val download = Retrofit.Builder().client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(address)
            .build()
            .create(Download::class.java)
        val downloadFile = download.download(file)
        return saveFile(downloadFile)
    }


    /**
     * 存储文件到本地
     */
    private fun saveFile(body: ResponseBody) = flow {
        // flowOn at the end runs this whole body, including the file and stream reads, on
        // Dispatchers.IO.
        emit(DownloadState.Downloading(0))
        val context = AccountConfig.instance.context
        val split = context!!.cacheDir.path
        // The same file name is used on every call, and FileOutputStream truncates any earlier
        // download.
        val apkFile = File("$split/temp.apk")
        if (!apkFile.exists()) apkFile.createNewFile()
        val fos = FileOutputStream(apkFile)
        val byteStream = body.byteStream()
        val buffer = ByteArray(2048)
        var currentSize = 0L
        // contentLength is -1 when the size is unknown, and then only the initial 0 and the final
        // state are emitted.
        val totalSize = body.contentLength()
        var emitting = false
        try {
            fos.use {
                while (true) {
                    val read = byteStream.read(buffer)
                    if (read == -1) break
                    fos.write(buffer, 0, read)
                    currentSize += read
                    if (totalSize > 0) {
                        // This is an integer percentage, so 1024 of 4096 bytes gives 25.
                        val progress = 100 * currentSize / totalSize
                        emitting = true
                        emit(DownloadState.Downloading(progress.toInt()))
                        emitting = false
                    }
                }
                fos.flush()
                emitting = true
                emit(DownloadState.Finished(apkFile.path))
                emitting = false
            }
        } catch (e: Exception) {
            // An exception thrown while emitting comes from the collector, so it is rethrown
            // rather than answered with another emit, which would break flow exception
            // transparency.
            if (emitting) throw e
            emit(DownloadState.Failed(e))
        } finally {
            try {
                // Both streams are closed here even though fos.use has already closed fos, and a
                // close failure is only logged.
                byteStream.close()
                fos.close()
            } catch (e: IOException) {
                Log.e(TAG, "saveFile: ", e)
                e.printStackTrace()
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * 下载状态
     */
    sealed class DownloadState {
        object NotStarted : DownloadState()
        data class Downloading(val progress: Int) : DownloadState()
        data class Finished(val path: String) : DownloadState()
        data class Failed(val error: Throwable? = null) : DownloadState()
    }

}
