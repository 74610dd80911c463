/*
 * Runs RxJava network Observables either with main-thread callbacks or by awaiting their first
 * value from a coroutine. The suspending helpers turn failures into localized messages chosen by
 * exception type, and log a "buried point" event tagged with the caller's name taken from the
 * stack trace. setSubscribe then rethrows the error, while setSubscribeResult returns it as a
 * Result failure, may show a toast, and clears stored account data for codes 1001 and 1002. Both
 * rethrow CancellationException untouched so coroutine cancellation keeps propagating.
 */
package com.ralbenex.accountservices.services

import android.content.Context
import android.widget.Toast

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.net.ServerAPI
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

import kotlinx.coroutines.rx3.awaitFirstOrNull

import org.json.JSONException

import retrofit2.HttpException

@Deprecated(
    message = "Use AccountServicesV2 instead",
    replaceWith = ReplaceWith(
        expression = "AccountServicesV2",
        imports = ["com.ralbenex.accountservices.servicesV2.AccountServicesV2"]
    ),
)
open class AccountServices {

    /**
     * Subscribes on the IO scheduler and delivers every callback to the given observer on the
     * Android main thread, so the observer can touch UI directly.
     */
    fun <T : Any> setSubscribe(observable: Observable<T>, observer: Observer<T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    suspend inline fun <T : Any> setSubscribe(ob: Observable<T>, isError: Boolean = true): T? {
        // The caller's name is only used for the error event; if the stack lookup throws, the
        // event is tagged "Unknown" instead of failing the call.
        val methodName = kotlin.runCatching { getCallingMethodName() }.getOrElse { "Unknown" }
        try {
            // Returns the first emitted item, or null if the Observable completes without
            // emitting.
            return ob.awaitFirstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val context = AccountConfig.instance.context!!
            val errMsg: String
            val errCode: Int = if (e is ResultException) {
                e.errMsg
                e.errCode
            } else {
                when (e) {
                    is ConnectException, is UnknownHostException -> errMsg =
                        context.resources.getString(R.string.account_services_connect_error)

                    is InterruptedIOException -> errMsg =
                        context.resources.getString(R.string.account_services_connect_timeout)

                    is JsonParseException, is JSONException, is ParseException -> {
                        e.printStackTrace()
                        errMsg = context.resources.getString(R.string.account_services_parse_error)
                    }

                    is HttpException -> {
                        errMsg = context.resources.getString(R.string.account_services_bad_network)
                    }

                    else -> {
                        errMsg =
                            context.resources.getString(R.string.account_services_unknown_error)
                    }
                }
                -1
            }
            // The error event carries the exception text and caller name, and the original
            // exception is then rethrown so the caller decides how to handle it.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName").commit()
            throw e
        }
    }

    fun getCallingMethodName(): String {
        return try {
            // Index 5 is taken as the frame a few levels above this helper; shorter traces fall
            // back to their last element.
            val stackTraceElements = Thread.currentThread().stackTrace
            if (stackTraceElements.size < 5) {
                "${stackTraceElements.last().className}.${stackTraceElements.last().methodName}"
            } else {
                "${stackTraceElements[5].className}.${stackTraceElements[5].methodName}"
            }

        } catch (e: Exception) {
            e.printStackTrace()
            "Unknown" // 或者一个默认的错误消息
        }
    }


    suspend fun <T : Any> setSubscribeResult(ob: Observable<T>, isError: Boolean = true): Result<T> {
        val methodName = kotlin.runCatching { getCallingMethodName() }.getOrElse { "Unknown" }
        try {
            // An Observable that completes empty becomes a failure with code -1 and "data is
            // null", without logging, toast or logout.
            return ob.awaitFirstOrNull()?.let {
                Result.success(it)
            } ?: Result.failure(ResultException(-1, "data is null", NullPointerException()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val context = AccountConfig.instance.context!!
            val errMsg: String
            val errCode: Int
            if (e is ResultException) {
                errCode = e.errCode
                // The server text "rights invalid" is swapped for a localized string; if the
                // resource lookup throws, the raw server message is kept.
                errMsg = runCatching {
                    if (e.errMsg.toString() == "rights invalid") {
                        context.resources.getString(R.string.account_services_rights_invalid)
                    } else {
                        e.errMsg.toString()
                    }
                }.getOrElse { e.errMsg.toString() }

            } else {
                // Errors that did not come from the server all get code -1 and a message chosen by
                // type, e.g. a SocketTimeoutException is an InterruptedIOException and so maps to
                // the timeout string.
                errCode = -1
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

                    else -> context.resources.getString(R.string.account_services_unknown_error)

                }
            }
            ServerAPI.buriedPoint.buriedPoint("result-err", " $e=>$methodName").commit()
            // The toast is shown only when isError is true, and it is shown before any logout.
            onException(isError, errMsg, errCode, context)
            // Codes 1001 and 1002 clear all stored account data after the message is handled.
            if (errCode == 1001 || errCode == 1002) {
                loginOut()
            }
            e.printStackTrace()
            // The failure keeps the original exception as its cause, next to the code and display
            // message.
            return Result.failure(ResultException(errCode, errMsg, e))
        }
    }

    fun onException(isError: Boolean, errMsg: String?, errCode: Int, context: Context) {
        if (isError) {
            onException(errMsg, errCode, context)
        }
    }

    /**
     * A null message shows nothing; otherwise a short toast is shown.
     */
    fun onException(errMsg: String?, errCode: Int, context: Context) {
        if (errMsg != null) {
            ToastUtils.showToast(context, errMsg, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Protected, so subclasses can trigger the same data wipe used for codes 1001 and 1002.
     */
    protected fun loginOut() {
        AccountDataMeter.clearAllData()
    }
}
