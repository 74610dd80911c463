/*
 * Declares one POST upload endpoint per vendor. Each takes a caller-built RequestBody and emits
 * the parsed OResult through an RxJava3 Observable.
 */
package com.ralbenex.umeng.analytics.adstrack.net

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface API {

    companion object {
        /**
         * ADSTrackService reads its own base URL field, not this constant.
         */
        const val BASE_URL = "https://api.vendor.example"
    }

    /**
     * 华为广告追踪
     */
    @POST("/api/hwAdvUpload")
    fun huaweiAdsTrack(@Body body: RequestBody): Observable<OResult>

    /**
     * vivo广告追踪
     */
    @POST("/api/vivoAdvUpload")
    fun vivoAdsTrack(@Body body: RequestBody): Observable<OResult>

    /**
     * oppo广告追踪
     */
    @POST("/api/oppoAdvUpload")
    fun oppoAdsTrack(@Body body: RequestBody): Observable<OResult>
}
