/*
 * Routes account operations (SMS codes, logins, registration, password changes, phone binding,
 * membership and user queries) to one of two managers: an optional platform-specific manager found
 * through ServiceLoaderProvider and a NormalIAccountManager that is always present. Calls that
 * carry a tag reach the platform manager only when its tag matches, and otherwise go to the normal
 * manager, which may resolve its own SDK manager for that tag. Some calls instead choose by
 * AccountConfig.isAccountConnectToServer. attach and detach pass the activity lifecycle to both
 * managers, and a lazily built singleton holds this state.
 */
package com.ralbenex.accountservices.manager

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.annotation.StringDef
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.BindPhoneModel
import com.ralbenex.accountservices.moudle.BindStatusModel
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.services.UserServices
import com.ralbenex.accountservices.utils.AsLog
import com.ralbenex.accountservices.utils.ServiceLoaderProvider

@Deprecated("已废弃,请调用 AccountManagerDispatcherV2")
class AccountManagerDispatcher private constructor(){
    /**
     * Null when no implementation is loaded; every use goes through a safe call, falling back to
     * ResultModel.DEFAULT, null or the normal manager.
     */
    private var platformSpecificAccountManager:IPlatformSpecificIAccountManager?

    private var normalAccountManager: NormalIAccountManager = NormalIAccountManager()

    init {
        // Only the first loaded implementation is kept; any others are ignored.
        platformSpecificAccountManager = ServiceLoaderProvider.loadServices(IPlatformSpecificIAccountManager::class.java).toList().firstOrNull()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance:AccountManagerDispatcher? = null

        fun getInstance():AccountManagerDispatcher{
            if(instance == null){
                synchronized(AccountManagerDispatcher::class.java){
                    if(instance == null){
                        instance = AccountManagerDispatcher()
                    }
                }
            }
            return instance!!
        }

        const val LoginSuccessWithBindPhoneCode = 889
        const val LoginErrorCode = 887
        const val LoginSuccessCode = 888
    }

    /**
     * The platform manager, if any, is attached before the normal one; detach keeps the same
     * order.
     */
    fun attach(activity: ComponentActivity){
        platformSpecificAccountManager?.attach(activity)
        normalAccountManager.attach(activity)
    }

    fun detach(){
        platformSpecificAccountManager?.detach()
        normalAccountManager.detach()
    }

    /**
     * 获取登录的验证码
     */
    suspend fun getVerificationCodeForLogin(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.LOGIN,areaCode)
    }

    /**
     * 获取绑定验证码
     */
    suspend fun getVerificationCodeForBindPhone(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.BIND_PHONE,areaCode)
    }

    /**
     * 获取重置密码的验证码
     */
    suspend fun getVerificationCodeForReset(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.RESET,areaCode)
    }

    /**
     * 获取更新手机号的验证码
     */
    suspend fun getVerificationCodeForUpdate(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.UPDATE_PSD,areaCode)
    }


    /**
     * 更新密码
     */
    suspend fun getVerificationCodeForUpdatePSD(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.UPDATE_PSD,areaCode)
    }

    /**
     * 获取注册的验证码
     */
    suspend fun getVerificationCodeForRegister(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.REGISTER,areaCode)
    }

    /**
     * 获取三方绑定的验证码
     */
    suspend fun getVerificationCodeForThreeBind(phone:String,areaCode:String = "86"): ResultModel? {
        return getVerificationCode(phone,SMSType.THREE_BIND,areaCode)
    }


    /**
     * 获取验证码
     * @param smsType 验证码类型
     */
    private suspend fun getVerificationCode(phone:String,@SMSType smsType:String,areaCode:String = "86"): ResultModel? {
        // Every SMS code request goes to the normal manager, never the platform one, with the
        // smsType string such as "1" for login.
        return normalAccountManager.getVerificationCode(phone,smsType,areaCode)
    }

    /**
     * 密码登录
     */
    suspend fun loginWithPassword(mobilePhone:String,pwd:String,areaCode:String = "86"): ResultModel? {
        return normalAccountManager.loginWithPassword(mobilePhone,pwd,areaCode)
    }

    /**
     * code 登录,需要先获取验证码
     */
    suspend fun loginWithVerificationCode(mobilePhone:String,code:String,areaCode:String = "86"): ResultModel? {
        return normalAccountManager.loginWithVerificationCode(mobilePhone,code,areaCode)
    }

    /**
     * token 一键登录
     */
    suspend fun loginWithToken(token:String) : ResultModel? {
        return normalAccountManager.loginWithAliOneKeyToken(token)
    }

    /**
     * 登录
     */
    suspend fun login(@PlatformSpecificAccountTag tag:Int): ResultModel? {
        // With no platform manager the left side is null and never equals an Int, so every tag
        // goes to the normal manager; with platform tag 2, login(2) calls the platform login() and
        // login(3) calls normal login(3).
        return if(platformSpecificAccountManager?.tag != tag){
            normalAccountManager.login(tag)
        }else{
            platformSpecificAccountManager?.login() ?: ResultModel.DEFAULT
        }
    }

    /**
     * 静默登录
     */
    suspend fun silentLogin(@PlatformSpecificAccountTag tag:Int): ResultModel? {
       // The tag argument is not consulted: silent login runs only on the platform manager and
       // yields DEFAULT when it is absent or returns null.
       return if(platformSpecificAccountManager == null){
            ResultModel.DEFAULT
        }else{
            platformSpecificAccountManager?.silentLogin() ?: ResultModel.DEFAULT
        }
    }

    /**
     * 退出登录
     */
    suspend fun logout(): ResultModel {
        // Starts true so that, with no platform manager, the normal logout alone decides; a null
        // platform result is judged by DEFAULT's ifSuccess.
        var platformLogoutSuccess = true
        platformSpecificAccountManager?.let {
            platformLogoutSuccess = (it.logout()?: ResultModel.DEFAULT).ifSuccess
        }
        // The normal logout runs only after a successful platform logout, so a platform failure
        // leaves the normal session in place.
        if(platformLogoutSuccess){
            platformLogoutSuccess = normalAccountManager.logout().ifSuccess
        }
        // The code is "1" whatever the outcome; only the message and the flag report success.
        return ResultModel("1",if(platformLogoutSuccess) "退出登录成功" else "退出登录失败",platformLogoutSuccess)
    }

    /**
     * 注册
     */
    suspend fun register(mobilePhone:String,code:String,pwd:String,areaCode:String = "86"): ResultModel? {
        return normalAccountManager.register(mobilePhone, code, pwd,areaCode)
    }

    /**
     * 注销
     */
    suspend fun unregister(): ResultModel? {
        // Platform authorization is cancelled before the branch, whether or not the account is
        // connected to the server; its result is returned only when not connected, and discarded
        // otherwise.
        val logoutResult = platformSpecificAccountManager?.cancelAuthorization()
        return if(!AccountConfig.instance.isAccountConnectToServer){
            logoutResult ?: ResultModel.DEFAULT
        }else{
            normalAccountManager.unregister()
        }
    }

    /**
     * 重置密码
     */
    suspend fun resetPassword(mobilePhone:String,code:String,newPwd:String,areaCode:String): ResultModel? {
        return normalAccountManager.resetPassword(mobilePhone, code, newPwd,areaCode)
    }

    /**
     * 更新密码
     * @param code 验证码
     */
    suspend fun updatePassword(pwd: String,newPwd:String,code: String): ResultModel? {
        return normalAccountManager.updatePassword(pwd, newPwd,code)
    }

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(@PlatformSpecificAccountTag tag:Int,mobilePhone:String? = null,areaCode:String? = null,type:String? = null): ResultModel? {
        // A non-null type takes precedence, and mobilePhone and areaCode are then ignored; a tag
        // that matches neither manager gives DEFAULT.
        val accountManager = getTargetManager(tag)
        return if(accountManager == null){
            ResultModel.DEFAULT
        }else{
            if(type != null){
                accountManager.bindPhone(type)
            }else{
                accountManager.bindPhone(mobilePhone,areaCode)
            }
        }
    }

    /**
     * A non-null platform result returns at once without touching the normal manager; otherwise
     * the normal restore runs, but its result is dropped and DEFAULT is returned.
     */
    suspend fun restoreMem(): ResultModel? {
        platformSpecificAccountManager?.let {
            val result = it.restoreMem()
            if(result!=null) return result
        }
        normalAccountManager.restoreMem()
        return ResultModel.DEFAULT
    }

    /**
     * 绑定三方账号
     */
    suspend fun bindThirdPart(@PlatformSpecificAccountTag tag:Int): ResultModel? {
        AsLog.loge("bindThirdPart!!! tag:$tag")
        // Uses the same tag routing as login, calling bind() on a matching platform manager.
        return if(platformSpecificAccountManager?.tag != tag){
            normalAccountManager.bindThirdPart(tag)
        }else{
            return platformSpecificAccountManager?.bind() ?: ResultModel.DEFAULT
        }
    }

    /**
     * 查询会员状态
     */
    suspend fun queryMemState(){
        // The platform manager handles the query only when the account is not connected to the
        // server and a platform manager exists; in every other case the normal manager does.
        if(!AccountConfig.instance.isAccountConnectToServer){
            platformSpecificAccountManager?.let {
                it.queryMemState()
                return
            }
        }
        normalAccountManager.queryMemState()
    }

    /**
     * 查询用户信息
     */
    suspend fun queryUserInfo(){
        // Follows the same choice as queryMemState.
        if(!AccountConfig.instance.isAccountConnectToServer){
            platformSpecificAccountManager?.let {
                it.queryUserInfo()
                return
            }
        }
        normalAccountManager.queryUserInfo()
    }

    /**
     * 绑定状态查询
     */
    suspend fun getBindStatus(): BindStatusModel? {
        // Without a stored token this returns null and UserServices is not called.
        return AccountDataMeter.getToken()?.let {
            UserServices.getBindAccountStatus(it)
        }
    }

    /**
     * 更新绑定手机号
     */
    suspend fun updateBindPhone(areaCode: String = "86",mobilePhone:String,code:String): BindPhoneModel? {
        // Because areaCode has a default but comes first, callers wanting "86" must pass
        // mobilePhone and code by name; with no token the result is null.
        return AccountDataMeter.getToken()?.let {
            UserServices.updateBindPhone(it,areaCode,mobilePhone,code)
        }
    }


//------------------------------------------------------------------SDK 相关的接口----------------------------------------------------------

    fun getOpenId(): String? {
        // Null when no platform manager is loaded.
        return platformSpecificAccountManager?.openID
    }

    fun onActivityResult(
        @PlatformSpecificAccountTag tag:Int,
        requestCode: Int, resultCode: Int, data: Intent?
    ){
        // The result is dropped when no manager matches the tag.
        getTargetManager(tag)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 验证码类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(SMSType.LOGIN, SMSType.BIND_PHONE, SMSType.RESET, SMSType.UPDATE_PSD, SMSType.REGISTER, SMSType.THREE_BIND)
    annotation class SMSType {
        companion object {

            /**
             * 登录
             */
            const val LOGIN = "1"

            /**
             * 绑定手机号
             */
            const val BIND_PHONE = "2"

            /**
             * 重置密码
             */
            const val RESET = "3"

            /**
             * 更新密码
             */
            const val UPDATE_PSD = "4"

            /**
             * 注册
             */
            const val REGISTER = "5"

            /**
             * 三方绑定
             */
            const val THREE_BIND = "6"
        }
    }

    /**
     * A platform manager with a matching tag wins; otherwise the normal manager's getSDKManager
     * decides, and it may return null.
     */
    fun getTargetManager(tag:Int): IAccountManager? {
        return if (platformSpecificAccountManager?.tag == tag) {
            platformSpecificAccountManager
        } else{
            normalAccountManager.getSDKManager(tag)
        }
    }

    suspend fun directPlatformLogin():ResultModel?{
        // Skips the tag check and returns null rather than DEFAULT when no platform manager
        // exists.
        return platformSpecificAccountManager?.login()
    }
}
