/*
 * Logs users in and out and manages passwords and verification codes, either through phone-based
 * service calls or through pluggable SDK-specific managers. The SDK managers are loaded once at
 * construction and looked up by their integer tag for third-party login, binding, and activity
 * attach/detach. The phone and token flows call LoginServices, AppServices or UserServices and
 * wrap each reply with ResultModel.createResultModel. Successful logins store the returned data
 * through AccountDataMeter. Later calls read the session token from AccountDataMeter, so they
 * depend on an earlier login having stored one.
 */
package com.ralbenex.accountservices.manager

import android.util.SparseArray
import androidx.activity.ComponentActivity
import androidx.core.util.forEach
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.services.AppServices
import com.ralbenex.accountservices.services.LoginServices
import com.ralbenex.accountservices.services.UserServices
import com.ralbenex.accountservices.utils.ServiceLoaderProvider

@Deprecated(
    "已废弃",
    ReplaceWith("NormalIAccountManagerV2", "com.ralbenex.accountservices.manager.NormalIAccountManagerV2")
)
class NormalIAccountManager {

    /**
     * Each loaded manager is keyed by its own tag, and SparseArray keeps the Int keys unboxed.
     */
    private val accountManagerList = SparseArray<ISDKSpecificAccountManager>()

    init {
        ServiceLoaderProvider.loadServices(ISDKSpecificAccountManager::class.java).forEach {
            // put replaces an existing entry, so if two loaded managers report the same tag, the
            // one loaded later is kept.
            accountManagerList.put(it.tag, it)
        }
    }

    fun getSDKManager(tag: Int): ISDKSpecificAccountManager? =
        accountManagerList.getOrNull(tag)

    /**
     * An unknown tag returns ResultModel.DEFAULT without touching any SDK manager.
     */
    suspend fun login(tag: Int): ResultModel =
        accountManagerList.getOrNull(tag)?.login() ?: ResultModel.DEFAULT

    suspend fun loginWithPassword(
        phone: String,
        psw: String,
        countryCode: String
    ): ResultModel? {
        val model = LoginServices.loginWithPsd(countryCode, phone, psw)
        // A null reply skips storage and returns DEFAULT. A reply with null data is still wrapped
        // and returned, but nothing is stored.
        if (model != null) {
            model.data?.let {
                AccountDataMeter.applyLoginModel(it)
            }
            return ResultModel.createResultModel(model)
        }
        return ResultModel.DEFAULT
    }

    suspend fun loginWithVerificationCode(
        phone: String,
        verificationCode: String,
        countryCode: String
    ): ResultModel? {
        val model = LoginServices.loginWithVerificationCode(countryCode, phone, verificationCode)
        if (model != null) {
            // This follows the same store-then-wrap sequence as the password login, so the stored
            // session always matches the last successful login.
            model.data?.let {
                AccountDataMeter.applyLoginModel(it)
            }
            return ResultModel.createResultModel(model)
        }
        return ResultModel.DEFAULT
    }

    suspend fun loginWithAliOneKeyToken(token: String): ResultModel? {
        val model = LoginServices.loginWithAliOneKeyToken(token)
        if (model != null) {
            model.data?.let {
                AccountDataMeter.applyLoginModel(it)
            }
            return ResultModel.createResultModel(model)
        }
        return ResultModel.DEFAULT
    }

    /**
     * Only local data is cleared here; no service is called, so the server session is left as it
     * is.
     */
    suspend fun logout(): ResultModel {
        AccountDataMeter.clearAllData()
        return ResultModel.SUCCESS
    }

    suspend fun register(
        phone: String,
        password: String,
        verificationCode: String,
        countryCode: String
    ): ResultModel? {
        val model = LoginServices.register(countryCode, phone, password, verificationCode)
        return ResultModel.createResultModel(model)
    }

    suspend fun restoreMem(): Unit {
    }

    suspend fun getVerificationCode(
        phone: String,
        type: String,
        countryCode: String = "86"
    ): ResultModel? {
        val model = AppServices.getMobileVerificationCode(phone, type, countryCode)
        return ResultModel.createResultModel(model)
    }

    suspend fun unregister(): ResultModel? {
        // This needs a stored token. When none is stored, it returns DEFAULT and sends no request.
        val token = AccountDataMeter.getToken() ?: return ResultModel.DEFAULT
        val model = UserServices.logout(token)
        return ResultModel.createResultModel(model)
    }

    suspend fun resetPassword(
        phone: String,
        verificationCode: String,
        password: String,
        countryCode: String
    ): ResultModel? {
        val model =
            UserServices.resetPsd(
                countryCode,
                phone,
                password,
                verificationCode
            )
        return ResultModel.createResultModel(model)
    }

    suspend fun updatePassword(
        phone: String,
        password: String,
        oldPassword: String
    ): ResultModel?  {
        val token = AccountDataMeter.getToken() ?: return ResultModel.DEFAULT
        val model = UserServices.updatePsd(
            token,
            phone,
            password,
            oldPassword
        )
        // Unlike the other wrappers, a null result from createResultModel falls back to DEFAULT
        // here.
        return ResultModel.createResultModel(model) ?: ResultModel.DEFAULT
    }

    suspend fun queryUserInfo() {
        // Without a stored token, the method returns at once and no query is made.
        val token = AccountDataMeter.getToken() ?: return
        UserServices.getUserInfo(token)
    }

    suspend fun queryMemState() {
        val token = AccountDataMeter.getToken() ?: return
        UserServices.getUserMemState(token)
    }

    suspend fun bindThirdPart(tag: Int): ResultModel {
        // Binding is delegated to the manager registered under the tag, and DEFAULT is returned
        // when there is none.
        return accountManagerList.getOrNull(tag)?.bind() ?: ResultModel.DEFAULT
    }

    private fun SparseArray<ISDKSpecificAccountManager>.getOrNull(key: Int): ISDKSpecificAccountManager? {
        // Checking indexOfKey first makes an absent key give null explicitly, instead of relying
        // on what get returns for a missing key.
        return if (indexOfKey(key) >= 0) get(key) else null
    }

    fun attach(activity: ComponentActivity) {
        // Every loaded manager receives the same activity. detach below mirrors this, so the two
        // should be called as a pair.
        accountManagerList.forEach { _, value -> value.attach(activity) }
    }

    fun detach() {
        accountManagerList.forEach { _, value -> value.detach() }
    }

}
