/*
 * Wraps the login, registration, phone-number lookup and third-party binding requests of
 * ServerAPI.loginAPI, offering two call styles for each request. The @JvmStatic overloads build
 * the request stream and pass it, together with a BaseObserver, to the inherited setSubscribe. The
 * suspend overloads await the first emitted value instead. When a suspend overload fails, it maps
 * the exception to a code and message and records a "resulterr" tracking event. It reports through
 * onException while the caller's coroutine is active, wipes AccountDataMeter for codes 1001 and
 * 1002, and returns a fresh model carrying that code and message rather than rethrowing, except
 * for cancellation. Every failure path requires AccountConfig.instance.context to be set.
 */
package com.ralbenex.accountservices.services

import android.content.Context
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.GetMobileModel
import com.ralbenex.accountservices.moudle.RegisterModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.net.BaseObserver
import com.ralbenex.accountservices.net.ServerAPI
import com.ralbenex.accountservices.net.exception.ResultException
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.json.JSONException
import retrofit2.HttpException

/**
 * The object stays callable; the annotation makes compilers warn at each use and lets IDEs offer
 * LoginServicesV2 as the replacement.
 */
@Deprecated("Use LoginServicesV2 instead", ReplaceWith("LoginServicesV2", "com.ralbenex.accountservices.servicesV2.LoginServicesV2"))
object LoginServices : AccountServices() {

    @JvmStatic
    fun loginWithPsd(
        mobileCode: String = "86",
        mobile: String,
        password: String,
        observer: BaseObserver<LoginModel>,
    ) {
        val observable =
            ServerAPI.loginAPI.loginWithPsd(mobileCode, mobile, password)
        setSubscribe(observable, observer)
    }

    /**
     * 密码登录
     */
    suspend fun loginWithPsd(
        mobileCode: String = "86",
        mobile: String,
        password: String,
    ): LoginModel? {
        // The suspend form is not @JvmStatic, so Java must reach it through the object instance.
        // The stream is built outside the try, so an exception while building it goes straight to
        // the caller and skips all the handling below.
        val observable =
            ServerAPI.loginAPI.loginWithPsd(mobileCode, mobile, password)

        // Resolved before awaiting and used only in the tracking message. Any exception falls back
        // to "Unknown", so a failed lookup cannot replace the request outcome.
        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            // awaitFirstOrNull subscribes, resumes with the first item and disposes the
            // subscription. It returns null when the stream completes without emitting, which is
            // why the return type is nullable, and it throws a stream error into the catch below.
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            // Cancellation must propagate unchanged. Otherwise a cancelled caller would get an
            // error model back, and tracking, onException and data clearing would run for a
            // request nobody is awaiting.
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            // The !! throws NullPointerException when no context is configured. Because this runs
            // inside the catch, that exception reaches the caller instead of an error model.
            val context: Context = AccountConfig.instance.context!!
            // -1 remains the code for every failure that is not a ResultException; only a
            // ResultException supplies its own errCode.
            var errCode = -1
            // The message is the ResultException text as given, or otherwise a string resource
            // chosen by exception type. Example: SocketTimeoutException extends
            // InterruptedIOException, so a timeout yields account_services_connect_timeout with
            // code -1.
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                // An unresolvable host and a refused connection both mean the server was not
                // reached, so they share the connect-error text.
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    // This branch covers Gson, org.json and java.text parse failures alike; the
                    // trace is printed here in addition to the general print further down.
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    // Retrofit raises HttpException for a response with a non-2xx status, so any
                    // such status gets the bad-network text.
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    // Anything unmatched, including other IOException types and runtime errors,
                    // falls back to the unknown-error text.
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            // If the caller's coroutine was cancelled after the failure, only the onException
            // report is skipped; the tracking event, data clearing and returned model still
            // happen.
            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            // For codes 1001 and 1002, all stored account data is cleared after onException has
            // been called. Every other code leaves the stored data untouched.
            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            // The failure result is created reflectively through the no-argument constructor, so
            // the model class needs one. If that call throws, the exception escapes the catch.
            val lm = LoginModel::class.java.newInstance()
            // code and msg are set only on a BaseModel. A failure result is therefore told apart
            // from success by its code and msg, while null means only that the stream was empty.
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * Same callback pattern as the password login, sending the verification code where the
     * password would go.
     */
    @JvmStatic
    fun loginWithVerificationCode(
        mobileCode: String = "86",
        mobile: String,
        code: String,
        observer: BaseObserver<LoginModel>,
    ) {
        val observable =
            ServerAPI.loginAPI.loginWithVerificationCode(mobileCode, mobile, code)
        setSubscribe(observable, observer)
    }

    /**
     * 校验码登录
     */
    suspend fun loginWithVerificationCode(
        mobileCode: String = "86",
        mobile: String,
        code: String,
    ): LoginModel? {
        // Verification-code variant of the suspend flow. Its catch keeps the same order: rethrow
        // cancellation, map the message, track, report, clear data on 1001 or 1002, then return a
        // model.
        val observable =
            ServerAPI.loginAPI.loginWithVerificationCode(mobileCode, mobile, code)
        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            // As in every suspend overload here, a missing context turns any failure into a
            // NullPointerException for the caller.
            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            // Clearing again follows the onException report, so the handler is always invoked,
            // when active, before stored data is emptied.
            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            val lm = LoginModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * Only the token is sent; no mobile code or number takes part in this request.
     */
    @JvmStatic
    fun loginWithAliOneKeyToken(token: String, observer: BaseObserver<LoginModel>) {
        val observable =
            ServerAPI.loginAPI.loginWithAliOneKeyToken(token)
        setSubscribe(observable, observer)
    }

    /**
     * 本机号码一键登录
     */
    suspend fun loginWithAliOneKeyToken(token: String): LoginModel? {
        // Suspend token login. Apart from the request itself, its error handling matches the
        // password login case for case.
        val observable =
            ServerAPI.loginAPI.loginWithAliOneKeyToken(token)
        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            // A token failure comes back as a LoginModel whose code is -1 unless the server raised
            // a ResultException.
            val lm = LoginModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * Sends the verification token together with the mobile number, in that order, to the API.
     */
    @JvmStatic
    fun loginWithMobileVerifyToken(
        token: String,
        mobile: String,
        observer: BaseObserver<LoginModel>,
    ) {
        val observable =
            ServerAPI.loginAPI.loginWithMobileVerifyToken(token, mobile)
        setSubscribe(observable, observer)
    }

    /**
     * 移动真机登录
     */
    suspend fun loginWithMobileVerifyToken(
        token: String,
        mobile: String,
    ): LoginModel? {
        // Suspend form of the mobile-verification login, with identical error mapping and cleanup.
        val observable =
            ServerAPI.loginAPI.loginWithMobileVerifyToken(token, mobile)

        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            val lm = LoginModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * Unlike the login calls, this request is typed to GetMobileModel, so observer receives that
     * model type.
     */
    @JvmStatic
    fun getMobile(token: String, observer: BaseObserver<GetMobileModel>) {
        val observable =
            ServerAPI.loginAPI.getMobile(token)
        setSubscribe(observable, observer)
    }

    /**
     * 获取电话号码
     */
    suspend fun getMobile(
        token: String,
    ): GetMobileModel? {
        // Phone-number lookup as a suspend call. Its error handling is the same as for the logins,
        // including clearing account data on 1001 or 1002.
        val observable =
            ServerAPI.loginAPI.getMobile(token)

        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            // The failure result here is a GetMobileModel, matching the declared return type, and
            // gets code and msg through the same BaseModel check.
            val lm = GetMobileModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * extra defaults to null and is forwarded unchanged, after openid, accessToken and authName,
     * to the API call.
     */
    @JvmStatic
    fun loginWithThirdAuthorization(
        openid: String,
        accessToken: String,
        authName: String,
        extra: String? = null,
        observer: BaseObserver<LoginModel>,
    ) {
        val observable =
            ServerAPI.loginAPI.loginWithThirdAuthorization(openid, accessToken, authName, extra)
        setSubscribe(observable, observer)
    }

    /**
     * 第三方授权登录
     */
    suspend fun loginWithThirdAuthorization(
        openid: String,
        accessToken: String,
        authName: String,
        extra: String? = null,
    ): LoginModel? {
        // Suspend third-party login; a null extra is passed through as is.
        val observable =
            ServerAPI.loginAPI.loginWithThirdAuthorization(openid, accessToken, authName, extra)

        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            val lm = LoginModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * Registration needs both a password and a code, and yields a RegisterModel rather than a
     * LoginModel.
     */
    @JvmStatic
    fun register(
        mobileCode: String = "86",
        mobile: String,
        password: String,
        code: String,
        observer: BaseObserver<RegisterModel>,
    ) {
        val observable =
            ServerAPI.loginAPI.register(mobileCode, mobile, password, code)
        setSubscribe(observable, observer)
    }

    /**
     * 注册登录
     */
    suspend fun register(
        mobileCode: String = "86",
        mobile: String,
        password: String,
        code: String,
    ): RegisterModel? {
        // Suspend registration; on failure, the mapping of code and message is the same as for
        // login.
        val observable =
            ServerAPI.loginAPI.register(mobileCode, mobile, password, code)

        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            // Builds the failure result as a RegisterModel, so a registration failure still
            // matches the declared return type.
            val lm = RegisterModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

    /**
     * Unlike its suspend twin, this overload declares no defaults for the four extras, so every
     * caller must pass them, null included.
     */
    @JvmStatic
    fun thirdBindMobile(
        openid: String,
        accessToken: String,
        authName: String,
        extra: String?,
        extra1: String?,
        extra2: String?,
        extra3: String?,
        observer: BaseObserver<LoginModel>,
    ) {
        val observable =
            ServerAPI.loginAPI.thirdBindMobile(
                openid,
                accessToken,
                authName,
                extra, extra1, extra2, extra3
            )
        setSubscribe(observable, observer)
    }

    /**
     * The four extras default to null here and are forwarded in the same order as in the callback
     * overload.
     */
    suspend fun thirdBindMobile(
        openid: String,
        accessToken: String,
        authName: String,
        extra: String? = null,
        extra1: String? = null,
        extra2: String? = null,
        extra3: String? = null,
    ): LoginModel? {
        val observable =
            ServerAPI.loginAPI.thirdBindMobile(
                openid,
                accessToken,
                authName,
                extra, extra1, extra2, extra3
            )

        val methodName = try {
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        try {
            return observable.awaitFirstOrNull();
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) {
                throw e;
            }

            val context: Context = AccountConfig.instance.context!!
            var errCode = -1
            val errMsg = if (e is ResultException) {
                errCode = e.errCode
                e.errMsg.toString()
            } else {
                if (e is ConnectException || e is UnknownHostException) {
                    context.resources.getString(R.string.account_services_connect_error)
                } else if (e is InterruptedIOException) {
                    context.resources.getString(R.string.account_services_connect_timeout)
                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    e.printStackTrace()
                    context.resources.getString(R.string.account_services_parse_error)
                } else if (e is HttpException) {
                    context.resources.getString(R.string.account_services_bad_network)
                } else {
                    context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // buried point
            ServerAPI.buriedPoint.buriedPoint("resulterr", " $e=>$methodName")
                .commit()

            if (coroutineContext.isActive) {
                onException(true, errMsg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace();
            // A failed binding returns a LoginModel carrying the mapped code and message, like the
            // login calls above.
            val lm = LoginModel::class.java.newInstance()
            if(lm is BaseModel) {
                lm.code = errCode
                lm.msg = errMsg
            }
            return lm
        }
    }

}
