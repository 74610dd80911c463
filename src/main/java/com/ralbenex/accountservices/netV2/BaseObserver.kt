/*
 * Serves as the base RxJava observer for account service calls, passing each emitted model to the
 * subclass's onSuccess. onError sorts the failure into a message and code and hands them to
 * onException, which shows a short toast by default. An error code of 3 then clears all stored
 * account data. Subclasses must implement onSuccess and may override onException, and the Android
 * context comes from the AccountConfig singleton.
 */
package com.ralbenex.accountservices.netV2

import android.content.Context
import android.widget.Toast
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.net.exception.ResultException
import com.ralbenex.accountservices.utils.ToastUtils
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseObserver<T : BaseModel> : Observer<T> {


    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    /**
     * errCode stays -1 unless e is a ResultException, so only server result errors carry their own
     * code; the other branches read a string resource through context(), and the !! throws if no
     * context is set.
     */
    override fun onError(e: Throwable) {
        var errCode = -1
        var errMsg: String
        if (e is ResultException) {
            errCode = e.errCode
            errMsg = e.errMsg.toString()
        } else if (e is ConnectException || e is UnknownHostException) {
            errMsg = context()!!.resources.getString(R.string.account_services_connect_error)
        } else if (e is InterruptedIOException) {
            errMsg = context()!!.resources.getString(R.string.account_services_connect_timeout)
        } else if (e is JsonParseException || e is JSONException || e is ParseException) {
            e.printStackTrace()
            errMsg = context()!!.resources.getString(R.string.account_services_parse_error)
        } else if (e is HttpException) {
            errMsg = context()!!.resources.getString(R.string.account_services_bad_network)
        } else {
            // The raw exception message is appended to the unknown-error text, so a null message
            // shows up as the text null.
            errMsg = context()!!.resources.getString(R.string.account_services_unknown_error) + e.message
        }

        e.printStackTrace()
        onException(errMsg, errCode)

        // This runs after onException, so the subclass handles the error before stored account
        // data is cleared.
        if (errCode == 3) {
            loginOut()
        }
    }

    enum class ExceptionReason {
        /**
         * 网络问题
         */
        BAD_NETWORK, /**
     * 连接错误
     */
        CONNECT_ERROR, /**
     * 连接超时
     */
        CONNECT_TIMEOUT,
        /**
         * 解析数据失败
         */
        PARSE_ERROR,

        /**
         * 未知错误
         */
        UNKNOWN_ERROR
    }

    override fun onComplete() {}
    abstract fun onSuccess(result: T)
    open fun onException(errMsg: String?, code: Int) {
        ToastUtils.showToast(context(), errMsg, Toast.LENGTH_SHORT)
    }

    /**
     * Read fresh on each call, so the context must be set in AccountConfig before any error
     * arrives.
     */
    private fun context(): Context? = AccountConfig.instance.context

    protected fun loginOut() {
        AccountDataMeter.clearAllData()
    }
}
