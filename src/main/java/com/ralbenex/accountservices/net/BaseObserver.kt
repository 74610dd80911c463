/*
 * Base RxJava observer for calls that return BaseModel results. onNext hands each item to the
 * subclass's onSuccess. onError maps the throwable to a code and a localized message read through
 * AccountConfig's context, passes them to onException (a toast unless overridden), and then clears
 * login data for codes 1001 and 1002. The Disposable from onSubscribe is not kept and onComplete
 * does nothing, so this class offers no way to cancel the stream.
 */
package com.ralbenex.accountservices.net

import android.content.Context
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

/**
 * 请求结果分发
 *
 * @generic T 继承BaseModel
 */
abstract class BaseObserver<T : BaseModel> : Observer<T> {

    /**
     * 上下文
     */
    private val context: Context?
        get() = AccountConfig.instance.context

    /**
     * 重写以处理请求成功的事件
     */
    abstract fun onSuccess(data: T)

    /**
     * 错误原因
     */
    enum class ExceptionReason {
        BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, PARSE_ERROR, UNKNOWN_ERROR
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Only a ResultException replaces -1, so every other failure reaches onException with code
        // -1 and never triggers loginOut.
        var resultCode = -1
        var resultMsg = ""
        when (e) {
            is ResultException -> {
                resultCode = e.errCode
                // The concatenation turns a null errMsg into the text "null" instead of failing.
                resultMsg = "" + e.errMsg
            }

            // 网络
            is ConnectException, is UnknownHostException -> {
                resultMsg = context!!.resources.getString(R.string.account_services_connect_error)
            }
            // 连接超时
            is InterruptedIOException -> {
                resultMsg = context!!.resources.getString(R.string.account_services_connect_timeout)
            }
            // 解析数据失败
            is JsonParseException, is JSONException, is ParseException -> {
                e.printStackTrace()
                resultMsg = context!!.resources.getString(R.string.account_services_parse_error)
            }
            // 服务器错误
            is HttpException -> {
                resultMsg = context!!.resources.getString(R.string.account_services_bad_network)
            }

            else -> {
                // The raw exception message is appended; a throwable without a message gives the
                // unknown-error string followed by "null".
                resultMsg = context!!.resources.getString(R.string.account_services_unknown_error) + e.message
            }
        }
        e.printStackTrace()
        // onException runs before loginOut, so an override still sees the error while the stored
        // login data is intact.
        onException(resultMsg, resultCode)
        if (resultCode == 1001 || resultCode == 1002) {
            loginOut()
        }
    }


    protected fun loginOut() {
        // 清除登录数据
        AccountDataMeter.clearAllData()
    }

    /**
     * 错误回调
     */
    open fun onException(resultMsg: String?, resultCode: Int) {
        ToastUtils.showToast(context, resultMsg, 0)
    }

    override fun onComplete() {}
}
