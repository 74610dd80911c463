/*
 * Base RxJava Observer for the API calls. onNext hands every item to onSuccess, and onError maps
 * the throwable to a localized message that onException shows as a short toast. Subclasses must
 * supply onSuccess and may override onFail, onException, onSubscribe or onComplete, whose defaults
 * toast or do nothing. Toasts use the application context, so they need no activity.
 */
package com.melbeno.idphoto.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.load.HttpException;
import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;
import com.ralsato.common_base.net.moudle.BaseModel;
import com.ralsato.common_utils.ToastUtils;
import com.ralbenex.accountservices.net.exception.ResultException;
import com.google.gson.JsonParseException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class BaseObserver<T extends BaseModel> implements
        Observer<T> {

    /**
     * Read once from BaseApp when each observer is constructed; every toast and string lookup goes
     * through it.
     */
    Context context = BaseApp.Companion.getContext();

    public enum ExceptionReason {
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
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
        UNKNOWN_ERROR,
    }

    // 请求响应结束
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    // 请求失败时提示返回信息
    public void onFail(T t) {
        String msg = t.msg;
        // TextUtils.isEmpty is true for null as well as "", so both fall back to the generic
        // unknown-error text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, R.string.mine_unknown_error,
                    Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showToast(context, msg, Toast.LENGTH_SHORT);
        }
    }

    //错误信息
    public void onException(String message, int code) {
        ToastUtils.showToast(context, message, Toast.LENGTH_SHORT);
    }

    public void onSubscribe(Disposable d) {
    }

    public void onNext(T t) {
        onSuccess(t);
    }

    // 请求失败
    public void onError(Throwable e) {
        // errCode stays -1 unless the error is a ResultException, which supplies both its own code
        // and its own message.
        String msg = "";
        int errCode = -1;
        // The checks run top-down and the first match wins. For example, a SocketTimeoutException
        // is an InterruptedIOException, so it gets the timeout text with code -1.
        if (e instanceof ResultException) {
            errCode = ((ResultException) e).getErrCode();
            msg = ((ResultException) e).getErrMsg();
        } else if ((e instanceof ConnectException)
                || (e instanceof UnknownHostException)) {// 连接错误
            msg = context.getResources().getString(R.string.mine_connect_error);

        } else if (e instanceof InterruptedIOException) {// 连接超时
            msg = context.getResources().getString(R.string.mine_connect_timeout);

        } else if ((e instanceof JsonParseException)
                || (e instanceof JSONException)
                || (e instanceof ParseException)) {// 解析错误
            msg = context.getResources().getString(R.string.mine_parse_error);

        } else if (e instanceof HttpException) { // 网络问题
            msg = context.getResources().getString(R.string.mine_bad_network);

        } else {
            msg = context.getResources().getString(R.string.mine_unknown_error);
        }
        // Every branch ends here, so overriding onException changes how all error types are
        // reported.
        onException(msg, errCode);

    }

    protected BaseObserver() {}

}
