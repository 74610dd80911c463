/*
 * Wraps the app-update check and the phone and email verification-code requests in two forms:
 * callback methods that pass the Observable from ServerAPI.aPI to setSubscribe with a
 * BaseObserver, and suspend methods that await it through awaitResult. awaitResult turns a
 * non-cancellation failure into an error code and message, records a buried point, notifies via
 * onException while the coroutine is active, clears stored account data on codes 1001 and 1002,
 * and returns a new T holding those values. The update check passes showError false, while the
 * verification-code calls pass true.
 */
package com.ralbenex.accountservices.services

import android.content.Context
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.net.BaseObserver
import com.ralbenex.accountservices.net.ServerAPI
import com.ralbenex.accountservices.net.exception.ResultException
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Observable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.json.JSONException
import retrofit2.HttpException

object AppServices : AccountServices() {


    /**
    * 检测App是否更新
    */
    @JvmStatic
    fun checkAppUpdate(
        channel: String,
        observer: BaseObserver<CheckAppInfoModel>
    ) {
        setSubscribe(ServerAPI.aPI.checkAppUpdate(channel), observer)
    }

    /**
     * Yields null when the observable completes without emitting; on failure it returns a fresh
     * model carrying the error instead of throwing.
     */
    suspend fun checkAppUpdate(channel: String): CheckAppInfoModel? =
        awaitResult(
            ServerAPI.aPI.checkAppUpdate(channel),
            false
        )



    /**
     * 获取手机验证码
     */
    @JvmStatic
    @JvmOverloads
    fun getMobileVerificationCode(
        mobileCode: String = "86",
        mobile: String,
        type: String,
        baseObserver: BaseObserver<BaseModel>
    ) {
        setSubscribe(
            ServerAPI.aPI.getMobileVerificationCode(mobileCode, mobile, type),
            baseObserver
        )
    }

    /**
     * 获取手机验证码
     */
    suspend fun getMobileVerificationCode(mobile: String, type: String): BaseModel? =
        getMobileVerificationCode(mobile, type, "86")

    /**
     * 获取手机验证码 (默认区号 86)
     */
    suspend fun getMobileVerificationCode(mobile: String, type: String, mobileCode: String = "86") : BaseModel? =
        awaitResult(
            ServerAPI.aPI.getMobileVerificationCode(mobileCode, mobile, type), true
        )



    /**
     * 获取邮箱验证码
     */
    @JvmStatic
    fun getEmailVerificationCode(
        email: String,
        observer: BaseObserver<BaseModel>
    ) {
        setSubscribe(
            ServerAPI.aPI.getEmailVerificationCode(email),
            observer
        )
    }

    /**
     * 获取邮箱验证码
     */
    suspend fun getEmailVerificationCode(email: String): BaseModel? =
        awaitResult(
            ServerAPI.aPI.getEmailVerificationCode(email), true
        )


    /**
     * 等待请求结果；出错时上报并提示，返回带错误码和错误信息的新模型
     */
    private suspend inline fun <reified T : Any> awaitResult(
        observable: Observable<T>,
        showError: Boolean
    ): T? {
        // Starts as "Unknown" so the buried-point text still names a caller when
        // getCallingMethodName throws; that exception is swallowed.
        var callingMethod = "Unknown"
        try {
            callingMethod = getCallingMethodName()
        } catch (e: Exception) {
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported, notified
            // and turned into an error model.
            throw e
        } catch (e: Exception) {
            // The non-null assertion means AccountConfig's context must be set before any request
            // fails here, otherwise this throws NullPointerException from inside the catch.
            val context: Context = AccountConfig.instance.context!!
            val errCode: Int
            val errMsg: String
            // ResultException carries the server's own code and message; every other failure gets
            // code -1 and a localized string.
            if (e is ResultException) {
                errCode = e.errCode
                errMsg = e.errMsg.toString()
            } else {
                errCode = -1
                // Matched by type, so a SocketTimeoutException, being an InterruptedIOException,
                // gets code -1 and the timeout text, while a ConnectException gets the
                // connect-error text.
                errMsg = when (e) {
                    is ConnectException, is UnknownHostException ->
                        context.resources.getString(R.string.account_services_connect_error)
                    is InterruptedIOException ->
                        context.resources.getString(R.string.account_services_connect_timeout)
                    is JsonParseException, is JSONException, is ParseException -> {
                        e.printStackTrace()
                        context.resources.getString(R.string.account_services_parse_error)
                    }
                    is HttpException ->
                        context.resources.getString(R.string.account_services_bad_network)
                    else ->
                        context.resources.getString(R.string.account_services_unknown_error)
                }
            }
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$callingMethod").commit()
            // The user notification is skipped once the coroutine is no longer active, but the
            // buried point above and the data clearing below still run.
            if (coroutineContext.isActive) {
                onException(showError, errMsg, errCode, context)
            }
            // 1001/1002 时清除本地账号数据
            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }
            e.printStackTrace()
            // Class.newInstance needs an accessible no-argument constructor on T; without one this
            // throws out of the catch block.
            val result = T::class.java.newInstance()
            (result as? BaseModel)?.apply {
                code = errCode
                msg = errMsg
            }
            result
        }
    }

}
