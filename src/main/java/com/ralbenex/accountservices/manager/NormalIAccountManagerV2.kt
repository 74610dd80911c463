/*
 * Default account manager. At construction it loads every ISDKSpecificAccountManagerV2 and keys
 * each one by its tag, then forwards third-party login, bind, attach and detach to them. Password,
 * SMS-code and one-key-token login, phone binding, registration, code sending, password changes
 * and deregistration call the V2 service objects directly. Successful logins are stored in
 * AccountDataMeter, and failed Results become ResultModels through toFailureResultModel. Calls
 * that need a session check AccountDataMeter.getToken first and, without a token, return DEFAULT,
 * an empty list or nothing, before any request is made.
 */
package com.ralbenex.accountservices.manager

import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.core.util.forEach
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.UserInfoData
import com.ralbenex.accountservices.moudle.v2.RecordData
import com.ralbenex.accountservices.net.exception.ResultException
import com.ralbenex.accountservices.servicesV2.LoginServicesV2
import com.ralbenex.accountservices.servicesV2.OrderServicesV2
import com.ralbenex.accountservices.servicesV2.RegisterAndLoginServicesV2
import com.ralbenex.accountservices.servicesV2.RegisterServicesV2
import com.ralbenex.accountservices.servicesV2.SendCodeServicesV2
import com.ralbenex.accountservices.servicesV2.UserServicesV2
import com.ralbenex.accountservices.utils.ServiceLoaderProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 账户管理的默认实现。
 * 第三方账户由加载到的 ISDKSpecificAccountManagerV2 实现提供
 */
class NormalIAccountManagerV2 {
    /**
     * SparseArray.put replaces an existing key, so when two implementations share a tag, only the
     * later-loaded one remains.
     */
    private val accountManagerList = SparseArray<ISDKSpecificAccountManagerV2>()


    /**
     * Runs once per instance; the iteration order of loadServices decides which duplicate tag
     * wins.
     */
    init {
        ServiceLoaderProvider.loadServices(ISDKSpecificAccountManagerV2::class.java).forEach {
            accountManagerList.put(it.tag, it)
        }
    }

    /**
     * Returns null when no loaded manager has this tag.
     */
    fun getSDKManager(tag: Int): ISDKSpecificAccountManagerV2? {
        return accountManagerList.getOrNull(tag)
    }

    /**
     * 登录/注册第三方帐户
     * @param tag 第三方的标签
     */
    suspend fun login(tag: Int): ResultModel {
        // Both an unknown tag and a null login result map to DEFAULT, which keeps the return type
        // non-null.
        return accountManagerList.getOrNull(tag)?.login() ?: ResultModel.DEFAULT
    }

    /**
     * 手机号密码登录
     */
    suspend fun loginWithMobilePassword(mobile: String, password: String, areaCode: String): ResultModel? {
        // The service takes areaCode first, which differs from this method's parameter order.
        val result = LoginServicesV2.loginInMobilePassword(areaCode, mobile, password)
        if (result.isSuccess) {
            // A successful Result with a null body skips this block; toFailureResultModel then
            // finds no exception and returns DEFAULT.
            result.getOrNull()?.let { model ->
                model.data?.let { data ->
                    AccountDataMeter.applyLoginModelV2(data)
                }

                // Returned even when data is null, in which case nothing is stored.
                return ResultModel.createResultModel(model)
            }
        }

        return result.toFailureResultModel()
    }


    /**
     * 手机号 + 验证码登录
     */
    suspend fun loginWithVerificationCode(mobile: String, code: String, areaCode: String): ResultModel? {


        // Same success-and-store flow as the password login, with the arguments ordered areaCode,
        // mobile, code.
        val result = RegisterAndLoginServicesV2.registerAndLoginInMobile(areaCode, mobile, code)

        if (result.isSuccess) {
            result.getOrNull()?.let { model ->
                model.data?.let { data ->
                    AccountDataMeter.applyLoginModelV2(data)
                }

                return ResultModel.createResultModel(model)
            }

        }

        return result.toFailureResultModel()
    }

    /**
     * 阿里云一键登录
     */
    suspend fun loginWithAliOneKeyToken(token: String): ResultModel? {

        // Same flow again, keyed only by the one-key token.
        val result = RegisterAndLoginServicesV2.registerAndLoginInMobileOneKeyGet(token)

        if (result.isSuccess) {
            result.getOrNull()?.let { model ->
                model.data?.let { data ->
                    AccountDataMeter.applyLoginModelV2(data)
                }

                return ResultModel.createResultModel(model)
            }

        }

        return result.toFailureResultModel()
    }

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(phone: String, code: String): ResultModel? {
        // A server code of 0 becomes ResultModel.SUCCESS; any other code is wrapped from the
        // response model.
        val result = UserServicesV2.bindInMobileCode(mobile = phone, mobileCode = code)
        if (result.isFailure) return result.toFailureResultModel()
        result.getOrNull()?.let { model ->
            if (model.code == 0) {
                return ResultModel.SUCCESS
            }
        }

        return ResultModel.createResultModel(result.getOrNull())
    }

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(token: String): ResultModel? {
        // Same handling as the code-based overload, but binds with a token.
        val result = UserServicesV2.bindInMobileToken(token)
        if (result.isFailure) return result.toFailureResultModel()
        result.getOrNull()?.let { model ->
            if (model.code == 0) {
                return ResultModel.SUCCESS
            }
        }

        return ResultModel.createResultModel(result.getOrNull())
    }

    /**
     * 退出登录，清除所有本地账户数据
     */
    suspend fun logout(): ResultModel? {
        // Only local data is cleared, and no server request is made.
        AccountDataMeter.clearAllData()
        return ResultModel.SUCCESS
    }


    /**
     * 注册账户。
     */
    suspend fun register(mobile: String, code: String, password: String, areaCode: String): ResultModel? {
        val accountService = RegisterServicesV2
        // The service takes the password before the SMS code.
        val result = accountService.registerMobile(areaCode, mobile, password, code)
        if (result.isFailure) return result.toFailureResultModel()

        return ResultModel.createResultModel(result.getOrNull())
    }



    /**
     * 发送验证码
     * 手机号
     * 手机号所属国家，默认中国
     */
    suspend fun sendMobileCode(phone: String, scene: Int, countryCode: String = "86"): ResultModel? {
        // When countryCode is omitted, "86" is sent; scene is passed through unchanged.
        val result = SendCodeServicesV2.sendMobileCode(countryCode, phone, scene)
        if (result.isFailure) return result.toFailureResultModel()

        return ResultModel.createResultModel(result.getOrNull())
    }


    /**
     * 注销账户
     */
    suspend fun unregister(): ResultModel? {
        // Only the presence of the token is checked here; the token value itself is not passed to
        // deregister.
        val token = AccountDataMeter.getToken()
        token ?: return ResultModel.DEFAULT
        val result = UserServicesV2.deregister()
        if (result.isFailure) return result.toFailureResultModel()
        return ResultModel.createResultModel(result.getOrNull())
    }

    /**
     * 验证码重置密码
     */
    suspend fun resetPwdInMobileCode(
        mobile: String,
        code: String,
        newPassword: String,
        areaCode: String
    ): ResultModel? {
        // Argument order for the service is areaCode, mobile, newPassword, code.
        val result = UserServicesV2.resetPwdInMobileCode(areaCode, mobile, newPassword, code)
        if (result.isFailure) return result.toFailureResultModel()
        return ResultModel.createResultModel(result.getOrNull())
    }

    /**
     * 密码修改
     */
    suspend fun updatePassword(
        oldPassword: String,
        newPassword: String
    ): ResultModel {

        val token = AccountDataMeter.getToken()
        token ?: return ResultModel.DEFAULT
        val result = UserServicesV2.modifyPwd(oldPassword, newPassword)
        if (result.isFailure) return result.toFailureResultModel()
        // The elvis fallback keeps the non-null ResultModel return type.
        return ResultModel.createResultModel(result.getOrNull()) ?: ResultModel.DEFAULT
    }

    suspend fun restoreMem() {

    }


    /**
     * 查询用户名信息
     */
    suspend fun queryUserInfo() {
        val token = AccountDataMeter.getToken()
        // Without a token nothing is requested; the user's name, number and avatar are stored for
        // the views that read them, not returned to the caller.
        token ?: return
        // A failed request or null data leaves stored user info unchanged; the fields are passed
        // as name, avatar, number.
        UserServicesV2.getUserInfo().getOrNull()?.data?.let {
            AccountDataMeter.applyUserInfoModel(UserInfoData(it.userName, it.userAvatar, it.userNo))
        }
    }

    /**
     * 查询会员状态和到期时间
     */
    suspend fun queryMemState() {
        // Without a token, no status request is made.
        val token = AccountDataMeter.getToken()
        token ?: return
        UserServicesV2.getUserStatus()
    }

    /**
     * 查询订单信息
     */
    suspend fun queryOrderRecord(): List<RecordData> {
        val token = AccountDataMeter.getToken()
        token ?: return emptyList()
        // The request runs on the IO dispatcher; a failure, a null body or null data all yield an
        // empty list.
        return withContext(Dispatchers.IO){
        val result = OrderServicesV2.records(false)
        result.getOrNull()?.data ?: emptyList()
        }
    }



    /**
     * Forwards to every loaded manager, in ascending tag order; detach undoes this for the same
     * set.
     */
    fun attach(activity: ComponentActivity) {
        accountManagerList.forEach { key, value ->
            value.attach(activity)
        }
    }

    fun detach() {
        accountManagerList.forEach { key, value ->
            value.detach()
        }
    }

    /**
     * 绑定第三方账号
     */
    suspend fun bindThirdPart(tag: Int): ResultModel {
        // An unknown tag or a null bind result both map to DEFAULT.
        return accountManagerList.getOrNull(tag)?.bind() ?: ResultModel.DEFAULT
    }


}

/**
 * indexOfKey returns a negative value for absent keys, so absent tags give null.
 */
private fun SparseArray<ISDKSpecificAccountManagerV2>.getOrNull(key: Int): ISDKSpecificAccountManagerV2? {
    return if (indexOfKey(key) >= 0) get(key)
    else null
}

/**
 * A ResultException maps to its code as text, its message (or "失败" when null) and success false;
 * for example, code 401 with no message becomes ResultModel("401", "失败", false). Any other
 * exception, or none at all, maps to DEFAULT.
 */
private fun <T> Result<T>.toFailureResultModel(): ResultModel {
    return when (val exception = exceptionOrNull()) {
        is ResultException -> ResultModel(
            exception.errCode.toString(),
            exception.errMsg ?: "失败",
            false
        )
        else -> ResultModel.DEFAULT
    }
}
