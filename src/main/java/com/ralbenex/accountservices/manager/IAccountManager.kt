/*
 * Declares a deprecated account-manager contract. Implementers hold the third-party login state
 * (open ID, token, auth name and profile fields), are attached to a ComponentActivity before doing
 * any work and detached to release it, and provide suspend login, silent login, sign-up and
 * logout. Default methods bind a phone number to the third-party account by sending the stored
 * credentials to LoginServices. The response then passes through applyLoginModel, which saves it
 * into AccountDataMeter.
 */
package com.ralbenex.accountservices.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.AccountConfig
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.services.LoginServices

@Deprecated("已废弃,请调用 IAccountManagerV2")
interface IAccountManager {

    var openID:String?
    var accessToken:String?
    var unionId:String?
    var tag:Int
    var authName:String?
    var nickname:String?
    var headImg:String?

    /**
     * 上一次登录是否是直达服务器
     */
    var ifDirectLoginServer:  Boolean

    /**
     * 实现者拿到 ComponentActivity 后才开始执行业务
     */
    fun attach(componentActivity: ComponentActivity)


    /**
     * 实现者结束业务要释放资源,清理界面缓存内存数据等
     */
    fun detach()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)


    /**
     * 普通登录
     */
    suspend fun login():ResultModel?

    /**
     * 静默登录
     */
    suspend fun silentLogin():ResultModel?

    /**
     * 仅仅注册
     */
    suspend fun onlySignIn():ResultModel?

    /**
     * 登出
     */
    suspend fun logout():ResultModel?

    /**
     * 注销
     */
    suspend fun cancelAuthorization():ResultModel?{
      // Unless overridden, this returns ResultModel.DEFAULT without making any request.
      return  ResultModel.DEFAULT
    }


    /**
     * 第三方绑定手机号
     */
    private suspend fun bindPhone(openID: String,accessToken: String,authName:String,mobile:String?,code:String?,captcha:String?,appId:String?):ResultModel{
      return  applyLoginModel (LoginServices.thirdBindMobile(openID, accessToken, authName, mobile, code, appId, captcha))
    }


    /**
     * 第三方绑定手机号
     */
    suspend fun bindPhone(mobile:String?,code:String?):ResultModel?{
        // Any missing credential returns ResultModel.DEFAULT at once, so no request is made. This
        // variant sends the mobile and code with no captcha.
        val openID = openID ?: return ResultModel.DEFAULT
        val accessToken = accessToken ?: return ResultModel.DEFAULT
        val authName = authName ?: return ResultModel.DEFAULT
        // The app ID comes from the QQ config and is null when that config is absent.
        return  bindPhone(openID, accessToken, authName, mobile, code,null,AccountConfig.instance.qqConfig?.getAppID())
    }

    /**
     * 第三方绑定手机号 验证码方式
     */
    suspend fun bindPhone(captcha:String?):ResultModel?{
        val openID = openID ?: return ResultModel.DEFAULT
        val accessToken = accessToken ?: return ResultModel.DEFAULT
        val authName = authName ?: return ResultModel.DEFAULT
        return  bindPhone(openID, accessToken, authName, null, null,captcha,AccountConfig.instance.qqConfig?.getAppID())
    }

    /**
     * The login result is stored only when the response carries data; after that the open ID is
     * stored and, if present, the auth name. In both branches the returned result model is built
     * from the same response.
     */
    fun applyLoginModel(mode: LoginModel?): ResultModel {
        mode?.data?.let {
            AccountDataMeter.applyLoginModel (it)
            openID?.let {
                authName?.let {
                    AccountDataMeter.setThirdAccountAuthName(it)
                }
                AccountDataMeter.setOpenID(it)
            }
            return ResultModel.createResultModel(mode)
        }

        return ResultModel.createResultModel(mode)
    }
}
