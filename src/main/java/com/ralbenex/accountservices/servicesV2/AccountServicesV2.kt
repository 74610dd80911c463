/*
 * Wraps reactive and coroutine network requests. Callers either subscribe on a background thread
 * with delivery on the main thread, or suspend until they get a Result. The suspending
 * setSubscribeResult overloads first record the calling method from the stack, then await the
 * Observable or Deferred. Any failure other than cancellation goes to handlerException, which maps
 * it to a code and message, passes it to ServerV2API.buriedPoint, shows a toast when asked and the
 * coroutine is active, and clears stored account data for code 3. Cancellation is rethrown instead
 * of becoming a failed Result.
 */
package com.ralbenex.accountservices.servicesV2

import android.content.Context
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.ralbenex.accountservices.net.exception.ResultException
import com.ralbenex.accountservices.utils.ToastUtils
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.json.JSONException
import retrofit2.HttpException

/**
 * @Description :  账户服务 V2
 */
open class AccountServicesV2 {

    /**
     *  Observable 通用 观察者侦察，封装观察模式中的观察者设置
     */
    fun <T : Any> setSubscribe(observable: Observable<T>, observer: Observer<T>) {
        // Upstream work runs on the IO scheduler, while the observer's callbacks arrive on the
        // Android main thread, so the observer may touch the UI.
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 网络与业务异常处理
     * callingMethod 真实调用方法
     */
    suspend fun handlerException(
        callingMethod: String,
        showToast: Boolean,
        e: Exception
    ): BaseModel {
        // Only a ResultException sets the code; every other exception keeps -1, so the logout at
        // code 3 can only be reached through a ResultException.
        var code = -1
        var msg = ""
        // Requires AccountConfig.instance.context to be set already; if it is null, this throws
        // NullPointerException before any mapping happens.
        val context = AccountConfig.instance.context!!
        if (e is ResultException) {
            code = e.errCode
            msg = "${e.errMsg}"
        } else {
            when (e) {
                is ConnectException, is UnknownHostException -> {
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException, is JSONException, is ParseException -> {
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                is CancellationException -> {
                    // Rethrown so that coroutine cancellation keeps propagating instead of being
                    // turned into an error model.
                    throw e
                }

                else  -> {
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }
        }

        // Every mapped failure, including a ResultException, is passed to buriedPoint with the
        // exception text and the calling method, then committed.
        ServerV2API.buriedPoint.buriedPoint(
            "resulterr",
            " $e=>$callingMethod"
        ).commit()

        // Skips the toast when the calling coroutine has already been cancelled or has completed.
        if (coroutineContext.isActive) {
            onException(showToast, msg, code, context)
        }
        if (code == 3) {
            loginOut()
        }
        return BaseModel(code, msg)
    }

    /**
     * Returns "class.method" from a fixed depth of the current thread's stack trace. It falls back
     * to the last frame when the trace is shorter, and to "Unknown" on any exception.
     */
    private fun getCallingMethodName(): String {
        try {
            val methodIndex = 5
            val stackTrace = Thread.currentThread().stackTrace

            if (stackTrace.size < methodIndex) {
                return stackTrace.last().className + "." + stackTrace.last().methodName
            }

            return stackTrace[methodIndex].className + "." + stackTrace[methodIndex].methodName
        } catch (e: Exception) {
            e.printStackTrace()
            return "Unknown"
        }
    }

    /**
     *
     * 同步请求功能，
     * callingMethod: 真实调用方
     * Observable<T> 响应
     * showToast 预留是否显示异常Toast 根据异常情况
     *
     */
    suspend fun <T : Any> setSubscribeResult(
        observable: Observable<T>,
        showToast: Boolean = true
    ): Result<T> {

        // Read before the first suspension point, while the caller's frames are still on this
        // thread's stack.
        val callingMethod = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }

        return try {
            // An Observable that completes without emitting yields a failure with code -1 and
            // "data is null" directly, without calling handlerException, so no toast or
            // buriedPoint call happens.
            observable.awaitFirstOrNull()?.let { Result.success(it) }
                ?: Result.failure(
                    ResultException(
                        -1,
                        "data is null",
                        NullPointerException()
                    )
                )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The mapped code and message replace the original ones, and the original exception is
            // kept as the cause; for example, a ConnectException becomes a ResultException with
            // code -1 and the connect-error string.
            val handlerException = handlerException(callingMethod, showToast, e)
            e.printStackTrace()
            Result.failure(
                ResultException(
                    handlerException.code,
                    handlerException.msg,
                    e
                )
            )
        }
    }

    /**
     *
     * 同步请求功能
     *
     */
    suspend fun <T : Any> setSubscribeResult(
        deferred: Deferred<T>,
        showToast: Boolean = true
    ): Result<T> {

        val callingMethod = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }

        return try {
            // Since T is non-null, a Deferred always yields a value here, so unlike the Observable
            // form there is no empty case.
            Result.success(deferred.await())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val handlerException = handlerException(callingMethod, showToast, e)
            e.printStackTrace()
            Result.failure(
                ResultException(
                    handlerException.code,
                    handlerException.msg,
                    e
                )
            )
        }
    }

    /** The same request in the extension form the services call it in. */
    @JvmName("setSubscribeResultOf")
    suspend fun <T : Any> Observable<T>.setSubscribeResult(showToast: Boolean = true): Result<T> =
        setSubscribeResult(this, showToast)

    /**
     * Shares its JVM name with the Observable extension; the different receiver type keeps the two
     * signatures distinct.
     */
    @JvmName("setSubscribeResultOf")
    suspend fun <T : Any> Deferred<T>.setSubscribeResult(showToast: Boolean = true): Result<T> =
        setSubscribeResult(this, showToast)

    /**
     *  按需显示错误
     *
     */
    fun onException(showToast: Boolean, msg: String?, code: Int, context: Context) {
        // The flag only gates the toast; the mapping, reporting and logout in handlerException
        // still happen when it is false.
        if (showToast) {
            onException(msg, code, context)
        }
    }

    /**
     *  显示错误
     *
     */
    fun onException(msg: String?, code: Int, context: Context) {
        if (msg != null)
            ToastUtils.showToast(context, msg, 0)
    }

    /**
     * 登出操作
     */
    protected fun loginOut() {
        // Reached from handlerException when the mapped code is 3.
        AccountDataMeter.clearAllData()
    }


}
