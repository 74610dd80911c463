/*
 * Declares three Retrofit POST calls for QR-code login, each returning an RxJava Observable.
 * getQrCode sends no body and yields a QrCodeModel, while the status and cancel calls each post a
 * single code form field and yield a BaseModel.
 */
package com.ralbenex.accountservices.api.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.QrCodeModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ScanQrCodeLoginApi {

    // 二维码生成
    @POST("/api/passport/qrCode")
    fun getQrCode(): Observable<QrCodeModel>

    // 二维码状态
    @FormUrlEncoded
    @POST("/api/passport/qrStatus")
    fun updateQrCodeStatus(
        @Field("code") code: String
    ): Observable<BaseModel>

    /* 取消二维码使用 */
    @FormUrlEncoded
    @POST("/api/passport/qrCancel")
    fun qrCancel(
        @Field("code") code: String
    ): Observable<BaseModel>

}
