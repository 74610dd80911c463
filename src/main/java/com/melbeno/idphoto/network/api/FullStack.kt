/*
 * Retrofit service with two POST endpoints; each sends a raw RequestBody and returns an unexecuted
 * Call that yields an AiIdPhoto result.
 */
package com.melbeno.idphoto.network.api

import com.melbeno.idphoto.bean.AiIdPhoto
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FullStack {


    /**
     * ai证件照
     */
    @POST("api/miaocustomstyle")
    fun MiaoIdPhoto(@Body body: RequestBody): Call<AiIdPhoto>

    /**
     * 美国证件照
     */
    @POST("api/usstyle")
    fun USIdPhoto(@Body body: RequestBody): Call<AiIdPhoto>

}
