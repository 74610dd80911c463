package com.ralsato.common_utils.net.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 文件下载
 */
interface DownLoadApi {

    /**
     * fileUrl is absolute, or relative to the Retrofit base url. The body is streamed, not held
     * in memory.
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
}
