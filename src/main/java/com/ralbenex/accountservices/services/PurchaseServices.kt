/*
 * Wraps the purchase calls on ServerAPI.purchaseAPI (product lists, order creation, payment
 * status, order records, and Alipay subscription cancel and query) in two calling styles. Each
 * operation has a callback overload that hands the Observable and a BaseObserver to the inherited
 * setSubscribe. It also has a suspend overload that awaits the first emission and turns any
 * failure other than cancellation into a returned model whose code and msg describe the error.
 * Three product-list queries also have a Result variant built with setSubscribeResult. In every
 * suspend overload a failure takes the same path: classify the exception into a code and a
 * localized message, log it to buriedPoint with the caller's name, report it through onException
 * while the coroutine is active, clear AccountDataMeter for codes 1001 and 1002, then build the
 * error model by reflection.
 */
package com.ralbenex.accountservices.services

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.OrderRecordModel
import com.ralbenex.accountservices.moudle.PayOrderModel
import com.ralbenex.accountservices.moudle.PayStatusModel
import com.ralbenex.accountservices.moudle.ProductModel
import com.ralbenex.accountservices.net.BaseObserver
import com.ralbenex.accountservices.net.ServerAPI
import com.ralbenex.accountservices.net.exception.ResultException
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.json.JSONException
import retrofit2.HttpException

/**
 * 支付与订单
 */
object PurchaseServices : AccountServices() {

    /**
     * 根据显示渠道查询商品列表
     */
    @JvmStatic
    fun getMemberProductListByShow(observer: BaseObserver<ProductModel>) {
        // Callback form: the request and delivery to observer go through the inherited
        // setSubscribe. @JvmStatic lets Java call
        // PurchaseServices.getMemberProductListByShow(observer) without going through INSTANCE.
        setSubscribe(ServerAPI.purchaseAPI.getMemberProductListByShow(), observer)
    }

    /**
     * 根据显示渠道查询商品列表
     */
    suspend fun getMemberProductListByShow(): ProductModel? {
        // Suspend form of the same query. It returns the first emitted ProductModel, null if the
        // Observable completes without emitting, or an error ProductModel built in the catch block
        // below. Only coroutine cancellation is rethrown on purpose.
        val observable = ServerAPI.purchaseAPI.getMemberProductListByShow()
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // Resolved before awaiting, so the caller's name is ready for the buriedPoint entry
            // written in the catch block.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }

        return try {
            // awaitFirstOrNull subscribes and suspends until the first item, an error or
            // completion arrives. It disposes the subscription if the coroutine is cancelled while
            // waiting.
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Rethrown so the general Exception handler below does not catch cancellation. Without
            // this, a cancelled caller would get a code -1 error model and a buriedPoint entry
            // instead of stopping. On the JVM the coroutines CancellationException is this
            // java.util.concurrent type.
            throw e
        } catch (e: Exception) {
            // If no context is configured, the !! throws NullPointerException from inside this
            // catch block, and the caller gets that exception instead of an error model.
            val context = AccountConfig.instance.context!!
            // errCode and msg are vals, so each when branch, including else, must assign both
            // exactly once for this to compile.
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    errCode = e.errCode
                    // The string template always yields a non-null String; if errMsg were null,
                    // the message would be the text "null".
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    // An unreachable server and an unresolvable host name share the connect-error
                    // text.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    // Parse failures print their stack trace here and again just before the model
                    // is built.
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    // Retrofit raises HttpException for a non-2xx response. The HTTP status is not
                    // copied into errCode, which stays -1.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    // Any exception not matched above gets the generic unknown-error text with
                    // code -1.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // Logs one "resulterr" event: a leading space, the exception's toString, "=>" and the
            // caller's name, for example " java.net.ConnectException: failed to connect=>Unknown".
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            // isActive reads the Job in the current coroutine context and is true when there is no
            // Job. onException is skipped once that Job is cancelled or complete, but the error
            // model is still returned.
            if (coroutineContext.isActive) {
                onException(true, msg, errCode, context)
            }

            // Example: a ResultException with errCode 1001 gives msg from its errMsg, is reported
            // through onException, and then wipes stored account data through AccountDataMeter.
            // Every -1 failure leaves stored data untouched.
            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            // Runs for every failure type, after logging and reporting.
            e.printStackTrace()
            // Class.newInstance needs an accessible no-argument constructor on ProductModel.
            // Otherwise InstantiationException or IllegalAccessException leaves this catch block
            // and reaches the caller.
            val value = ProductModel::class.java.newInstance()
            // code and msg are filled in only when ProductModel is a BaseModel subtype; otherwise
            // the caller gets a default-constructed instance with no error details.
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }

            // The catch block's last expression is the function's result, so a failed request
            // returns this non-null model, not null.
            value
        }
    }

    /**
     * Result-returning variant: hands the same Observable to the inherited setSubscribeResult
     * instead of using the inline error mapping above.
     */
    suspend fun getMemberProductListByShowResult(): Result<ProductModel> {
        return setSubscribeResult(ServerAPI.purchaseAPI.getMemberProductListByShow())
    }

    /**
     * 查询全部商品列表
     *
     * @param observer
     */

    @JvmStatic
    fun getMemberProductListByAll(observer: BaseObserver<ProductModel>) {
        // Callback form of the all-products query, the same flow as the show-channel version with
        // a different endpoint.
        setSubscribe(ServerAPI.purchaseAPI.getMemberProductListByAll(), observer)
    }

    /**
     * 查询全部商品列表
     *
     */
    suspend fun getMemberProductListByAll(): ProductModel? {
        // Same await and error mapping as getMemberProductListByShow against the all-products
        // endpoint: the item on success, null on an empty stream, an error ProductModel on
        // failure.
        val observable = ServerAPI.purchaseAPI.getMemberProductListByAll()
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // Captured up front so the catch block can put it into the log text.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Lets cancellation pass through untouched; every other Exception becomes a returned
            // model.
            throw e
        } catch (e: Exception) {
            // A missing context makes this handler throw NullPointerException to the caller.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // A server-side rejection keeps the server's code, the only possible source of
                    // 1001 or 1002.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    // Network unreachable or host not resolvable: code -1 with the connect-error
                    // text.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    // Timeouts arrive here as InterruptedIOException or its subclass
                    // SocketTimeoutException.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    // Stack trace printed here and once more after the data-clearing check.
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    // Non-2xx HTTP status; the status number itself is dropped.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // Same "resulterr" event, with the exception text and caller name joined by "=>".
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            // Reporting happens only while the coroutine's Job is still active.
            if (coroutineContext.isActive) {
                onException(true, msg, errCode, context)
            }

            // Only the ResultException branch can produce 1001 or 1002, so only server rejections
            // clear account data.
            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Reflective construction needs a no-argument constructor; any failure here propagates
            // out of the catch.
            val value = ProductModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }

            // A non-null error model is returned instead of throwing.
            value
        }
    }

    /**
     * Result variant of the all-products query, built with setSubscribeResult.
     */
    suspend fun getMemberProductListByAllResult(): Result<ProductModel> {
        return setSubscribeResult(ServerAPI.purchaseAPI.getMemberProductListByAll())
    }

    /**
     * 查询商品列表，同时包含支付宝包年包月
     *
     * @param productId 支付宝周期类
     */
    @JvmStatic
    fun getMemberProductListContainAliSub(
        productId: String?,
        observer: BaseObserver<ProductModel>
    ) {
        // productId may be null and is passed to purchaseAPI unchanged.
        setSubscribe(ServerAPI.purchaseAPI.getMemberProductListContainAliSub(productId), observer)
    }

    /**
     * 查询商品列表，同时包含支付宝包年包月
     *
     * @param productId 支付宝周期类
     */
    suspend fun getMemberProductListContainAliSub(productId: String?): ProductModel? {
        // Product list that also includes the Alipay yearly and monthly items. The possibly null
        // productId is forwarded as is, and the result follows the same item, null or error-model
        // contract as the other product-list queries.
        val observable = ServerAPI.purchaseAPI.getMemberProductListContainAliSub(productId)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // Caller name taken before the request, with the "Unknown" fallback.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancellation escapes; all other failures are mapped below.
            throw e
        } catch (e: Exception) {
            // No configured context means a NullPointerException instead of an error result.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // Server code kept as is; this is the only path to 1001 or 1002.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    // Connect and read timeouts share this message.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    // Parse errors get an extra stack trace print before the common one further
                    // down.
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // One "resulterr" log event per failure, whatever its type.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // onException is called only if the coroutine has not been cancelled meanwhile.
                onException(true, msg, errCode, context)
            }

            // A server code of 1001 or 1002 clears all stored account data before the model is
            // returned.
            if (errCode == 1001 || errCode == 1002) {
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()

            // Built by reflection and filled with errCode and msg, so callers can tell it from a
            // success by its code.
            val value = ProductModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * Result variant; the nullable productId is forwarded unchanged.
     */
    suspend fun getMemberProductListContainAliSubResult(productId: String?): Result<ProductModel> {
        return setSubscribeResult(
            ServerAPI.purchaseAPI.getMemberProductListContainAliSub(
                productId
            )
        )
    }

    /**
     * 创建订单，普通payType
     *
     * @param payType 支付渠道
     * @param pid 商品ID
     */
    @JvmStatic
    fun payOrder(
        token: String,
        payType: String,
        pid: String,
        observer: BaseObserver<PayOrderModel>
    ) {
        // Creates an order for a plain payType. The token, payType and pid go to
        // purchaseAPI.payOrder in that order; this overload differs from the paySubject one only
        // in parameter count.
        setSubscribe(ServerAPI.purchaseAPI.payOrder(token, payType, pid), observer)
    }

    /**
     * 创建订单，普通payType
     *
     * @param payType 支付渠道
     * @param pid 商品ID
     */
    suspend fun payOrder(
        token: String,
        payType: String,
        pid: String
    ): PayOrderModel? {
        // Suspend order creation: the created PayOrderModel, null on an empty stream, or a
        // PayOrderModel carrying the error code and message. A 1001 or 1002 server code here also
        // clears stored account data.
        val observable = ServerAPI.purchaseAPI.payOrder(token, payType, pid)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // The name of the code that called payOrder goes into the failure log, or "Unknown" if
            // it cannot be resolved.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancelling the coroutine while the order request is pending propagates instead of
            // producing an error order model.
            throw e
        } catch (e: Exception) {
            // Error text comes from this context's resources, so the context must be set before an
            // order request can fail cleanly.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // A server rejection of the order keeps its own code and message.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    // Connection failures get code -1, so they never clear account data.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    // JSON or parse failures while reading the order response map to the
                    // parse-error text.
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // The log text holds the exception's toString and the caller's name.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Reported only while the coroutine is active; otherwise the model is just
                // returned.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // For example, errCode 1002 from the server clears AccountDataMeter, and the
                // caller still receives a PayOrderModel with code 1002.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // PayOrderModel must have an accessible no-argument constructor for this to succeed.
            val value = PayOrderModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            // Returned as the function result in place of a created order.
            value
        }
    }

    /**
     * 创建订单 支付主题
     *
     * @param paySubject 支付主题
     * @param payType 支付类型
     * @param pid 产品id
     */
    @JvmStatic
    fun payOrder(
        token: String,
        paySubject: String,
        payType: String,
        pid: String,
        observer: BaseObserver<PayOrderModel>
    ) {
        // This four-String overload puts paySubject before payType. All parameters are Strings, so
        // swapping paySubject and payType still compiles but sends the values to the wrong fields.
        setSubscribe(
            ServerAPI.purchaseAPI.payOrder(token, paySubject, payType, pid),
            observer
        )
    }

    /**
     * 创建订单 支付主题
     *
     * @param paySubject 支付主题
     * @param payType 支付类型
     * @param pid 产品id
     */
    suspend fun payOrder(
        token: String,
        paySubject: String,
        payType: String,
        pid: String
    ): PayOrderModel? {
        // Suspend order creation with a pay subject; otherwise the same null, item or error-model
        // contract as the three-argument payOrder.
        val observable = ServerAPI.purchaseAPI.payOrder(token, paySubject, payType, pid)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // Caller name captured before awaiting, with the "Unknown" fallback.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancellation is passed on unchanged.
            throw e
        } catch (e: Exception) {
            // The !! makes a missing context surface as NullPointerException.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // The server's code is preserved; it feeds the 1001/1002 check.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    // Unreachable network or unknown host: code -1.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    // Timeouts: code -1 with the timeout text.
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    e.printStackTrace()
                    errCode = -1
                    // Malformed response data: code -1 with the parse-error text.
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    // Non-2xx HTTP status: code -1 with the bad-network text.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // The failure is logged before onException is called and before any data is cleared.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // onException gets the same msg and errCode that end up in the returned model.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // Clearing happens after reporting, so onException runs before account data is
                // removed.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Reflectively created PayOrderModel carrying the error.
            val value = PayOrderModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * 创建订单，包年包月订单
     *
     * @param productId ：商品ID
     */
    @JvmStatic
    fun payOrderByAliSub(
        token: String,
        productId: String,
        observer: BaseObserver<PayOrderModel>
    ) {
        // Creates an Alipay recurring (yearly or monthly) order from the token and productId only.
        setSubscribe(
            ServerAPI.purchaseAPI.payOrderByAliSub(token, productId), observer
        )
    }

    /**
     * 创建订单，包年包月订单
     *
     * @param productId ：商品ID
     */
    suspend fun payOrderByAliSub(
        token: String,
        productId: String
    ): PayOrderModel? {
        // Suspend form of the recurring-order request; on failure it returns a PayOrderModel with
        // the mapped code and message.
        val observable = ServerAPI.purchaseAPI.payOrderByAliSub(token, productId)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // The caller's name is used only in the buriedPoint entry.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancellation is not converted into a model.
            throw e
        } catch (e: Exception) {
            // Resources for the messages come from AccountConfig's context.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // Only server rejections keep a code other than -1.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    // Timeout message.
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    e.printStackTrace()
                    errCode = -1
                    // Parse-error message for JSON, Gson or text parsing failures.
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // Every failure writes one "resulterr" event.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Not reported once the calling coroutine is cancelled.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // A server code of 1001 or 1002 clears stored account data.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Error model built by reflection; a missing no-argument constructor would throw here.
            val value = PayOrderModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * 查询支付状态
     *
     */
    @JvmStatic
    fun getPayStatus(
        token: String,
        orderNo: String,
        tradeSign: String,
        observer: BaseObserver<PayStatusModel>
    ) {
        // Payment status query: the token, orderNo and tradeSign are forwarded unchanged in that
        // order.
        setSubscribe(
            ServerAPI.purchaseAPI.getPayStatus(token, orderNo, tradeSign), observer
        )
    }

    /**
     * 查询支付状态
     *
     */
    suspend fun getPayStatus(
        token: String,
        orderNo: String,
        tradeSign: String
    ): PayStatusModel? {
        // Suspend status query: the PayStatusModel on success, null on an empty stream, or a
        // PayStatusModel carrying the mapped error.
        val observable = ServerAPI.purchaseAPI.getPayStatus(token, orderNo, tradeSign)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // The caller's name goes into the status-query failure log.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancelling the status query propagates to the caller.
            throw e
        } catch (e: Exception) {
            // No context configured means NullPointerException here.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // The server's code for the status query is kept.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    // Connection-level failures: code -1.
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    e.printStackTrace()
                    errCode = -1
                    // Response parsing failures: code -1.
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // One log event with the exception text and caller name.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Reported only while the coroutine is active.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // A 1001 or 1002 response to a status query also clears account data.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // The returned status object carries the error, not a real payment status.
            val value = PayStatusModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * 查询订单记录
     *
     */
    @JvmStatic
    fun getOrderRecords(token: String, observer: BaseObserver<OrderRecordModel>) {
        // Fetches order records for the token; results go to the observer through setSubscribe.
        setSubscribe(ServerAPI.purchaseAPI.getOrderRecords(token), observer)
    }

    /**
     * 查询订单记录
     *
     */
    suspend fun getOrderRecords(token: String): OrderRecordModel? {
        // Suspend form: the OrderRecordModel, null on an empty stream, or an OrderRecordModel with
        // the mapped code and msg.
        val observable = ServerAPI.purchaseAPI.getOrderRecords(token)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // The caller's name is resolved with an "Unknown" fallback.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general handler.
            throw e
        } catch (e: Exception) {
            // The context supplies every message string below.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // A server rejection keeps its code and message text.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    // Parse failures print their trace here as well.
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // The failure is logged before reporting.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Skipped after cancellation.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // Codes 1001 and 1002 clear stored data.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Reflective construction of the error-carrying record model.
            val value = OrderRecordModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * 查询订单记录，包含支付宝周期类
     */
    @JvmStatic
    fun getOrderRecordsWithAliSub(token: String, observer: BaseObserver<OrderRecordModel>) {
        // Order records that also include Alipay recurring orders.
        setSubscribe(ServerAPI.purchaseAPI.getOrderRecordsWithAliSub(token), observer)
    }

    /**
     * 查询订单记录，包含支付宝周期类
     */
    suspend fun getOrderRecordsWithAliSub(token: String): OrderRecordModel? {
        // Suspend form with the same null, item or error-model contract as getOrderRecords,
        // against the Alipay-inclusive endpoint.
        val observable = ServerAPI.purchaseAPI.getOrderRecordsWithAliSub(token)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // Caller name for the log, or "Unknown".
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancellation passes through.
            throw e
        } catch (e: Exception) {
            // A missing context becomes a NullPointerException.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // The server code is kept; 1001 and 1002 lead to data clearing below.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    // Timeout text for InterruptedIOException and its subclasses.
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // Logs the failure together with the caller's name.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Reported while the coroutine is active.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // Stored account data is cleared for 1001 or 1002.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Error result built by reflection.
            val value = OrderRecordModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * 解约支付宝订阅
     *
     * @param productId 支付宝订阅的产品ID
     */
    @JvmStatic
    fun aliUnSub(token: String, productId: String, observer: BaseObserver<BaseModel>) {
        // Cancels an Alipay subscription for productId; the observer receives a plain BaseModel.
        setSubscribe(ServerAPI.purchaseAPI.aliUnSub(token, productId), observer)
    }

    /**
     * 解约支付宝订阅
     *
     * @param productId 支付宝订阅的产品ID
     */
    suspend fun aliUnSub(token: String, productId: String): BaseModel? {
        // Suspend cancel request: the server's BaseModel, null on an empty stream, or a BaseModel
        // holding the mapped error.
        val observable = ServerAPI.purchaseAPI.aliUnSub(token, productId)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // The caller's name goes into the log on failure.
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // A cancelled coroutine is not turned into an error result.
            throw e
        } catch (e: Exception) {
            // The context is required for the message strings.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // The server's code and message are kept for a rejected cancel request.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    e.printStackTrace()
                    errCode = -1
                    // Parse-error text with code -1.
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // One "resulterr" event per failed cancel request.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Reported only while still active.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // A 1001 or 1002 server code clears account data even when the request was only a
                // cancel.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Constructed from BaseModel itself, so the type check below always passes and code
            // and msg are always set.
            val value = BaseModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            value
        }
    }

    /**
     * 查询支付宝订阅支付状态
     *
     * @param productId 产品id
     */
    @JvmStatic
    fun aliSubQuery(
        token: String,
        productId: String,
        observer: BaseObserver<PayStatusModel>
    ) {
        // Queries the payment status of an Alipay subscription by productId.
        setSubscribe(
            ServerAPI.purchaseAPI.aliSubQuery(token, productId), observer
        )
    }

    /**
     * 查询支付宝订阅支付状态
     *
     * @param productId 产品id
     */
    suspend fun aliSubQuery(
        token: String,
        productId: String
    ): PayStatusModel? {
        // Suspend form: the PayStatusModel on success, null on an empty stream, or a
        // PayStatusModel with the mapped error.
        val observable = ServerAPI.purchaseAPI.aliSubQuery(token, productId)
        // 取不到调用方法名时使用默认值
        val methodName = try {
            // Caller name used in the failure log, or "Unknown".
            getCallingMethodName()
        } catch (e: Exception) {
            "Unknown"
        }
        return try {
            observable.awaitFirstOrNull()
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged.
            throw e
        } catch (e: Exception) {
            // A NullPointerException escapes here if no context is set.
            val context = AccountConfig.instance.context!!
            val errCode: Int
            val msg: String

            when (e) {
                is ResultException -> {
                    // Only this branch can yield 1001 or 1002.
                    errCode = e.errCode
                    msg = "${e.errMsg}"
                }

                is ConnectException,
                is UnknownHostException -> {
                    errCode = -1
                    // Connection failure text with code -1.
                    msg = context.resources.getString(R.string.account_services_connect_error)
                }

                is InterruptedIOException -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_connect_timeout)
                }

                is JsonParseException,
                is JSONException,
                is ParseException -> {
                    e.printStackTrace()
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException -> {
                    errCode = -1
                    // HTTP error text with code -1.
                    msg = context.resources.getString(R.string.account_services_bad_network)
                }

                else -> {
                    errCode = -1
                    msg = context.resources.getString(R.string.account_services_unknown_error)
                }
            }

            // Logs the exception and the caller's name.
            ServerAPI.buriedPoint.buriedPoint("resulterr", " ${e}=>$methodName").commit()

            if (coroutineContext.isActive) {
                // Reported through onException while the coroutine is active.
                onException(true, msg, errCode, context)
            }

            if (errCode == 1001 || errCode == 1002) {
                // Stored account data is cleared for codes 1001 and 1002.
                AccountDataMeter.clearAllData()
            }

            e.printStackTrace()
            // Error-carrying PayStatusModel created by reflection.
            val value = PayStatusModel::class.java.newInstance()
            if (value is BaseModel) {
                value.code = errCode
                value.msg = msg
            }
            // Returned as the query result, so callers check code instead of catching an
            // exception.
            value
        }
    }
}
