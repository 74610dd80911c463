/*
 * Retrofit endpoint that streams a GET response body from a URL given on each call.
 */
package com.ralbenex.accountservices.logic

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface Download {
    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody
}
