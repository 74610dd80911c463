/*
 * Runs a QR-code login: three suspend calls fetch a QR code, update its status or cancel it, each
 * wrapped into a Result. qrLogin opens a long-lived server-sent-events POST on its own
 * OkHttpClient, carrying the encrypted code and a timestamp. Each "data:" line is decrypted,
 * parsed by parseResponse and emitted to the returned Flow until a terminal code arrives, the
 * stream ends or the collector cancels. On a successful login, parsing also passes the user data
 * to JniLib.saveUser.
 */
package com.ralbenex.accountservices.servicesV2

import android.os.Build
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.api.v2.ScanQrCodeLoginApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.moudle.v2.QrCodeModel
import com.ralbenex.accountservices.netV2.Net
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.net.utils.EncryptHelper
import com.ralbenex.accountservices.utils.AsLog
import com.google.gson.Gson
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object ScanQrCodeLoginServicesV2 : AccountServicesV2() {

    /**
     * 流式登录使用的 OkHttpClient
     */
    val okHttpClient by lazy {
        // Built on first access, so only qrLogin creates it; the suspend calls go through
        // scanQrCodeLoginApi instead.
        createSSEHttpClientBuilder().build()
    }

    /**
     * Source-only annotation used as a holder for status codes; qrLogin checks EXPIRED as the
     * literal 3203.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ScanQrCodeStatusCode {
        companion object {
            const val NOLOGION: Int = 3 //未登录
            const val EXPIRED: Int = 3203 //过期
            const val SCANNED: Int = 3204 // 已扫码
            const val WAITING: Int = 3205 // 待扫码
        }
    }


    private val scanQrCodeLoginApi: ScanQrCodeLoginApi = ServerV2API.scanQrCodeLoginApi

    // SSE 长连接使用较长的超时时间
    private fun createSSEHttpClientBuilder(): OkHttpClient.Builder {
        // The read timeout applies between reads, so the server must push data at least every two
        // minutes or the read fails and the flow closes with that exception.
        return OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
    }

    /**
     * Each of these three calls delegates to scanQrCodeLoginApi and converts the reply with
     * setSubscribeResult, asking it to show a toast.
     */
    suspend fun getQrCode(): Result<QrCodeModel> = scanQrCodeLoginApi.getQrCode().setSubscribeResult(showToast = true)

    suspend fun updateQrCodeStatus(code: String): Result<BaseModel> = scanQrCodeLoginApi.updateQrCodeStatus(code).setSubscribeResult(showToast = true)

    suspend fun qrCodeCancel(code: String): Result<BaseModel> = scanQrCodeLoginApi.qrCancel(code).setSubscribeResult(showToast = true)

    fun qrLogin(code: String): Flow<LoginModel> {
        return callbackFlow<LoginModel> {
            val request = JSONObject().apply {
                put("code", code)
                put("timestamp", System.currentTimeMillis())
            }
            // An encryption failure, whether a null result or a thrown exception, closes the
            // channel with an error and yields null.
            val body = try {
                val encryptStr = EncryptHelper.desEncrypt(request.toString())
                if (encryptStr != null) {
                    "{\"enData\":\"$encryptStr\"}".toRequestBody()
                } else {
                    close(IOException("加密失败"))
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                close(e)
                null
            }

            // Returning without awaitClose is allowed only because the channel is already closed;
            // callbackFlow throws if the block ends while the channel is still open.
            body ?: return@callbackFlow


            val httpRequest = Request.Builder()
                .url(Net.baseUrl + "/api/passport/sse/qrLogin")
                .post(body)
                .header("Accept", "text/event-stream")
                .addHeader("language", Locale.getDefault().language)
                .addHeader("Content-Type", "application/json")
                .addHeader("appId", AccountConfig.instance.app_id)
                .addHeader("clientId", AccountConfig.instance.clientId)
                .addHeader("osVersion", Build.VERSION.SDK_INT.toString())
                .addHeader("system", "android")
                .build()

            val call = okHttpClient.newCall(httpRequest)

            AsLog.loge("开始轮询获取登录状态")
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // 请求失败时关闭flow
                    AsLog.loge("onFailure")
                    close(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    AsLog.loge("onResponse： " + response.isSuccessful + "  isRedirect:" + response.isRedirect + "  " + response.code)
                    if (!response.isSuccessful) {
                        // The body is never read on this path, so the response is closed here to
                        // release the connection.
                        response.close()
                        close(IOException("意外的响应码 ${response.code}"))
                        return
                    }
                    val body = response.body ?: run {
                        close(IOException("响应体为空"))
                        return
                    }
                    val source = body.source()
                    // use closes the source, and with it the response body, on every exit from the
                    // loop, including break and exceptions.
                    source.use {
                        try {
                            // Checking isCanceled lets the loop stop after awaitClose cancels the
                            // call; a read blocked at that moment throws instead and ends in the
                            // catch.
                            while (!source.exhausted() && !call.isCanceled()) {
                                val line = source.readUtf8Line() ?: continue
                                AsLog.loge("line: $line")
                                if (line.startsWith("data:")) {
                                    // 解析SSE数据
                                    val messageStr = line.removePrefix("data:").trim()
                                    // Lines that fail to decrypt, and blank or non-object messages
                                    // below, are skipped rather than ending the stream.
                                    val message = EncryptHelper.desDecrypt(messageStr)?:continue
                                    AsLog.loge("消息：" + message.length)
                                    if (message.isBlank() ||!message.startsWith("{") || !message.endsWith("}")) {
                                        continue
                                    }
                                    val loginModel = parseResponse(message)
                                    // 将解析结果发送到flow
                                    trySend(loginModel)
                                    // Code 0 (success in parseResponse) and 3203 (EXPIRED) end the
                                    // stream; other codes, such as 3204 or 3205, are emitted and
                                    // reading continues.
                                    if (loginModel.code==0 || loginModel.code==3203){
                                        break
                                    }
                                }
                            }
                            AsLog.loge("close")
                            close() // 流结束时正常关闭flow
                        } catch (e: Exception) {
                            // 读取过程中发生错误
                            AsLog.loge("closee eeee")
                            close(e)
                        }
                    }
                }
            })

            // 用于在Flow取消时取消OkHttp请求
            awaitClose {
                AsLog.loge("call cancel")
                call.cancel()
            }
        }

    }

    /**
     * 解析返回的字符串并记录相关信息
     */
    public fun parseResponse(responseStr: String): LoginModel {

        val gson = Gson()
        val loginModel = gson.fromJson(responseStr, LoginModel::class.java)
        if (loginModel.code==0){
            loginModel.dataStr = gson.toJson(loginModel.data)
            // Builds a vararg array of length loginModel.type, with dataStr in the last slot and
            // code (0 here) in each earlier one; for type 3 that is [0, 0, dataStr], and a type of
            // 0 passes no arguments.
            JniLib.saveUser(*Array(loginModel.type) { i -> if (i + 1 == loginModel.type) loginModel.dataStr else loginModel.code })
        }

        return loginModel
    }

}
