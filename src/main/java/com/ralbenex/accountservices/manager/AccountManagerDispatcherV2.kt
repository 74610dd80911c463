/*
 * Routes account operations such as login, logout, registration, phone binding, membership,
 * user-info and order queries to one of two back ends. One is an optional platform-specific
 * manager picked up at construction by service loading. The other is an always-present
 * NormalIAccountManagerV2, which also hands out per-tag SDK managers. A tag-based call goes to the
 * platform manager when its tag equals the requested tag, and to the normal manager otherwise.
 * Most methods turn a null manager result into ResultModel.DEFAULT, so callers get a non-null
 * ResultModel. attach and detach forward the activity lifecycle to both managers.
 */
package com.ralbenex.accountservices.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent

import androidx.activity.ComponentActivity

import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.RecordData
import com.ralbenex.accountservices.moudle.v2.SubStateData
import com.ralbenex.accountservices.servicesV2.UserServicesV2
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider

/**
 * The private constructor means the one shared instance can only come from getInstance.
 */
class AccountManagerDispatcherV2 private constructor() {

    /**
     * Numeric result codes exposed to callers for login success, login with a bind code, login
     * failure and phone-binding success.
     */
    companion object {

        // 登录成功
        const val LoginSuccessCode = 888

        // 登录成功返回绑定码
        const val LoginSuccessWithBindPhoneCode = 889

        // 登录失败
        const val LoginErrorCode = 887

        // 绑定手机号成功
        const val BindPhoneSuccessCode = 890

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AccountManagerDispatcherV2? = null

        /**
         * 获取账号管理类的唯一实例
         *
         * @return AccountManagerDispatcherV2 的实例
         */
        fun getInstance() =
            instance ?: synchronized(AccountManagerDispatcherV2::class.java) {
                // Rechecks inside the lock, so two threads that both passed the first null check
                // still create only one instance.
                instance ?: AccountManagerDispatcherV2().also { instance = it }
            }
    }

    //平台类型
    private var platformSpecificAccountManager: IPlatformSpecificIAccountManagerV2? = null

    //大镜管理类
    private var normalAccountManager = NormalIAccountManagerV2()

    init {

        // Keeps only the first implementation the loader returns. If there is none, the field
        // stays null and every platform branch below falls through to the normal manager or to a
        // default.
        platformSpecificAccountManager = ServiceLoaderProvider
            .loadServices(IPlatformSpecificIAccountManagerV2::class.java).toList()
            .firstOrNull()
    }

    fun attach(activity: ComponentActivity) {
        // Without a platform manager this does nothing, while the normal manager is attached in
        // every case.
        platformSpecificAccountManager?.attach(activity) ?: Unit
        normalAccountManager.attach(activity)
    }

    fun detach() {
        platformSpecificAccountManager?.detach() ?: Unit
        normalAccountManager.detach()
    }

    /**
     * The type comes first here but second in sendMobileCode. The region defaults to "86".
     */
    suspend fun getVerificationCode(type: Int, mobile: String, region: String = "86"): ResultModel {

        val result = normalAccountManager.sendMobileCode(
            mobile,
            type,
            region
        )

        return result ?: ResultModel.DEFAULT
    }

    suspend fun loginWithPassword(mobile: String, password: String, region: String = "86"): ResultModel {

        val result = normalAccountManager.loginWithMobilePassword(
            mobile,
            password,
            region
        )

        return result ?: ResultModel.DEFAULT
    }

    suspend fun loginWithVerificationCode(mobile: String, code: String, region: String = "86"): ResultModel {

        val result = normalAccountManager.loginWithVerificationCode(
            mobile,
            code,
            region
        )

        return result ?: ResultModel.DEFAULT
    }

    suspend fun loginWithToken(token: String): ResultModel {

        val result = normalAccountManager.loginWithAliOneKeyToken(token)
        return result ?: ResultModel.DEFAULT
    }

    /**
     * 根据 tag 机型走不同平台登录方式
     *
     * @param tag 代表不同平台的类型
     */
    suspend fun login(tag: Int): ResultModel {
        AsLog.loge("login: $tag")
        // Example: if the platform manager's tag is 3, login(3) calls its login() and login(5)
        // calls normalAccountManager.login(5). If the platform manager is null, the comparison is
        // false, so every tag goes to the normal manager.
        val result = if (platformSpecificAccountManager?.tag == tag) {
            platformSpecificAccountManager?.login()
        } else normalAccountManager.login(tag)

        return result ?: ResultModel.DEFAULT
    }

    /**
     * 根据 tag 机型走不同平台静默登录方式
     *
     * @param tag 代表不同平台的类型
     */
    suspend fun silentLogin(tag: Int): ResultModel {
        // A tag that getTargetManager cannot resolve returns DEFAULT without calling any manager.
        val manager = getTargetManager(tag) ?: return ResultModel.DEFAULT

        val result = manager.silentLogin()

        return result ?: ResultModel.DEFAULT
    }

    /**
     * 退出登录
     */
    suspend fun logout(): ResultModel {
        // 没有平台账号管理类时视为平台退出成功
        val result1 = platformSpecificAccountManager?.let { it.logout() ?: ResultModel.DEFAULT }
        // The platform logout runs first. A missing platform manager counts as success, and a null
        // platform result becomes DEFAULT, whose ifSuccess then decides. The normal logout only
        // runs after platform success.
        val loginSuccess = result1?.ifSuccess ?: true
        val result2 = if (loginSuccess) normalAccountManager.logout() ?: ResultModel.DEFAULT else ResultModel.DEFAULT

        // Overall success needs both sides to succeed. The code is always "1", and the message
        // follows the success flag.
        return ResultModel("1", if (loginSuccess && result2.ifSuccess) "退出登录成功" else "退出登录失败", loginSuccess && result2.ifSuccess)
    }

    suspend fun register(
        mobile: String,
        password: String,
        code: String,
        region: String = "86"
    ): ResultModel {
        val result = normalAccountManager.register(mobile, password, code, region)
        return result ?: ResultModel.DEFAULT
    }

    suspend fun unregister(): ResultModel {
        // Platform authorization is cancelled before the config is checked, so it happens in both
        // branches.
        val result = platformSpecificAccountManager?.cancelAuthorization()
        // 未接入账号服务时只注销平台账号
        if (!AccountConfig.instance.isAccountConnectToServer) return result ?: ResultModel.DEFAULT

        // When the service is connected to the server, the platform result is discarded and only
        // the normal manager's result is returned.
        val result1 = normalAccountManager.unregister()

        return result1 ?: ResultModel.DEFAULT
    }

    suspend fun resetPassword(
        mobile: String,
        password: String,
        code: String,
        region: String
    ): ResultModel {
        val result = normalAccountManager.resetPwdInMobileCode(mobile, password, code, region)
        return result ?: ResultModel.DEFAULT
    }

    suspend fun updatePassword(password: String,newPassword: String): ResultModel {
        val result = normalAccountManager.updatePassword(password, newPassword)
        // This result is returned as is, without the DEFAULT substitution used elsewhere.
        return result
    }

    suspend fun bindPhone(
        mobile: String? = null,
        code: String? = null,
        token: String? = null
    ): ResultModel {

        // A token takes precedence over mobile and code. Without a token, both mobile and code are
        // required, and if either is null the method returns DEFAULT without any call.
        if (token != null) {
            val result = normalAccountManager.bindPhone(token)
            return result ?: ResultModel.DEFAULT
        } else if (mobile == null) {
            return ResultModel.DEFAULT
        } else if (code == null) {
            return ResultModel.DEFAULT
        }

        val result = normalAccountManager.bindPhone(mobile, code)
        return result ?: ResultModel.DEFAULT
    }

    suspend fun bindPhoneAndLogin(
        tag: Int,
        mobile: String? = null,
        code: String? = null,
        token: String? = null
    ): ResultModel {

        val manager = getTargetManager(tag) ?: return ResultModel.DEFAULT

        // Without a token, mobile and code are forwarded exactly as given, including nulls.
        if (token != null) {
            val result = manager.bindPhoneAndLogin(token)
            return result ?: ResultModel.DEFAULT
        }

        val result = manager.bindPhoneAndLogin(mobile, code)
        return result ?: ResultModel.DEFAULT
    }

    suspend fun restoreMem(): ResultModel {
        val result1 = platformSpecificAccountManager?.restoreMem()
        // A non-null platform result short-circuits the normal manager. Otherwise the normal
        // restore runs, but its outcome is not returned and the caller gets DEFAULT.
        if (result1 != null) return result1

        normalAccountManager.restoreMem()
        return ResultModel.DEFAULT
    }

    suspend fun bindThirdPart(tag: Int): ResultModel {
        AsLog.loge("bindThirdPart!!! tag:$tag")
        val result =
            if (platformSpecificAccountManager?.tag == tag) platformSpecificAccountManager?.bind()
            else normalAccountManager.bindThirdPart(tag)
        return result ?: ResultModel.DEFAULT
    }

    suspend fun queryMemState() {
        val result1 = platformSpecificAccountManager
        // If the service is not connected to the server and a platform manager exists, only the
        // platform is queried. Otherwise a non-blank stored token selects the normal manager, and
        // no token falls back to the platform. With neither, nothing is queried.
        if (!AccountConfig.instance.isAccountConnectToServer && result1 != null) {
            result1.queryMemState()
            return
        }
        // 已登录大镜账号时查询大镜会员状态，否则查询平台会员状态
        val token = AccountDataMeter.getToken()
        if (!token.isNullOrBlank()) normalAccountManager.queryMemState()
        else result1?.queryMemState()
    }

    // 查询用户信息
    suspend fun queryUserInfo() {
        // 未接入账号服务时由平台查询用户信息
        if (!AccountConfig.instance.isAccountConnectToServer && platformSpecificAccountManager !=null) {
            // This follows the same rule as the first branch of queryMemState, but with no token
            // check: every other case goes to the normal manager.
            platformSpecificAccountManager!!.queryUserInfo()
            return
        }
        normalAccountManager.queryUserInfo()
    }

    //查询所有平台的订单信息
    suspend fun queryOrderRecord() : List<RecordData> {
        // Platform records come first, followed by the normal manager's. A missing platform
        // manager contributes an empty list.
        val result1 = platformSpecificAccountManager?.queryOrderRecord() ?: emptyList()
        val result2 = normalAccountManager.queryOrderRecord()
        return result1 + result2
    }

    //查询当前平台的订单信息
    suspend fun queryPlatformSpecificOrderRecord(): List<RecordData>? {
        // Returns null rather than an empty list when there is no platform manager, unlike
        // queryOrderRecord.
        return platformSpecificAccountManager?.queryOrderRecord()
    }

    //查询当前平台大镜服务中的订单信息
    suspend fun queryAccountServiceOrderRecord(): List<RecordData> {
        return normalAccountManager.queryOrderRecord()
    }

    //查询某个平台活跃订阅信息
    suspend fun queryActiveSubscriptions(): List<SubStateData> {
        // Without a platform manager there are no active subscriptions to report, so this returns
        // an empty list.
        return platformSpecificAccountManager?.queryActiveSubscriptions() ?: emptyList()
    }
    
    // 从活跃状态到管理订阅中心
    fun navigateToSubscriptionManage(activity:Activity, productId:String){
        // Does nothing when no platform manager is loaded.
        platformSpecificAccountManager?.navigateToSubscriptionManage(activity, productId = productId)
    }

    /**
     * 查看账号绑定状态
     */
    suspend fun getBindStatus(): BindModel?{
        // Returns null when no token is stored. Otherwise it returns whatever getOrNull yields
        // from the service call.
        val accountToken = AccountDataMeter.getToken() ?: return null

        return UserServicesV2.getBindStatus().getOrNull()
    }

    /**
     * 更换绑定手机号
     */
    suspend fun updateBindPhone(countryCode: String="86",mobile: String, code: String): BaseModel? {
        // Follows the same token gate as getBindStatus. Without a stored token, no request is
        // made.
        val accountToken = AccountDataMeter.getToken() ?: return null
        return UserServicesV2.modifyLocalAccountInMobile(
            countryCode,
            mobile,
            code).getOrNull()
    }

    fun getOpenId(): String? {
        // Null when no platform manager is loaded.
        return platformSpecificAccountManager?.openID
    }

    fun onActivityResult(tag: Int, requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for a tag that cannot be resolved are dropped silently.
        val manager = getTargetManager(tag) ?: return
        manager.onActivityResult(requestCode, resultCode, data)
    }

    fun getTargetManager(tag: Int): IAccountManagerV2? {

        // This is the routing rule shared by silentLogin, bindPhoneAndLogin and onActivityResult.
        // login and bindThirdPart repeat it inline because they call different methods on each
        // side. A non-matching tag may still yield null from getSDKManager.
        val manager = if (platformSpecificAccountManager?.tag == tag) {
            platformSpecificAccountManager
        } else normalAccountManager.getSDKManager(tag)

        return manager
    }

    suspend fun directPlatformLogin(): ResultModel? {
        // Skips tag matching and the DEFAULT fallback, so it returns null when no platform manager
        // is loaded.
        return platformSpecificAccountManager?.login()
    }
}
