package com.ralsato.common_utils.net

import com.ralsato.common_utils.net.api.DownLoadApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * 下载用的 Retrofit 工厂
 */
object RetrofitFactory {

    private val downloadClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * A Retrofit on baseUrl (which must end with "/") with RxJava3 calls; a null client takes the
     * shared download client.
     */
    fun getDownloadRetrofit(baseUrl: String, client: OkHttpClient?): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client ?: downloadClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()

    /**
     * Downloads baseUrl + path into saveDir/fileName on the io thread and emits the file on the
     * main thread. The bytes go to a ".part" file that is renamed only once complete, so the
     * target exists only after a whole download; on an error it is dropped. progress gets the
     * percentage (0..100, each value once, on the main thread) when the server sends a length.
     */
    fun downFile(
        saveDir: String,
        baseUrl: String,
        path: String,
        fileName: String,
        progress: (Int) -> Unit
    ): Observable<File> =
        getDownloadRetrofit(baseUrl, null)
            .create(DownLoadApi::class.java)
            .downloadFile(path)
            .map { writeFile(it, File(saveDir, fileName), progress) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun writeFile(body: ResponseBody, file: File, progress: (Int) -> Unit): File {
        file.parentFile?.mkdirs()
        val part = File(file.path + ".part")
        try {
            body.use {
                val total = it.contentLength()
                val input = it.byteStream()
                part.outputStream().use { out ->
                    val buffer = ByteArray(8 * 1024)
                    var written = 0L
                    var lastPercent = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        out.write(buffer, 0, read)
                        written += read
                        if (total > 0) {
                            val percent = (written * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                AndroidSchedulers.mainThread().scheduleDirect { progress(percent) }
                            }
                        }
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("cannot rename $part to $file")
            return file
        } catch (e: Exception) {
            part.delete()
            throw e
        }
    }
}
