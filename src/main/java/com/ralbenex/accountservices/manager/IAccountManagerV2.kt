/*
 * Defines the version-2 account manager contract: activity lifecycle hooks, suspending login and
 * logout calls, and third-party authorization fields that live on the manager itself. The
 * phone-binding helpers read openID, accessToken and authName from those fields and return
 * ResultModel.DEFAULT if any of them is null. Otherwise every binding path goes through
 * performBindPhoneAndLogin, which sends the fields to RegisterAndLoginServicesV2 and passes the
 * returned LoginModel to applyLoginModel. applyLoginModel stores the login data in
 * AccountDataMeter and, when openID is set, also stores the auth name and openID. The
 * authorization fields must therefore be filled before bindPhoneAndLogin is called.
 */
package com.ralbenex.accountservices.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.LoginModel
import com.ralbenex.accountservices.servicesV2.RegisterAndLoginServicesV2

interface IAccountManagerV2 {


    /**
     * Sent as loginType when binding a phone, and stored through setThirdAccountAuthName by
     * applyLoginModel when openID is also set; if it is null, both public bindPhoneAndLogin
     * overloads return DEFAULT.
     */
    var authName: String?

    /**
     * 第三方便捷授权信息
     */
    var openID: String?
    var accessToken: String?
    var unionId: String?

    var nickname: String?
    var headImg: String?

    var ifDirectLoginServer: Boolean

    /**
     * NormalIAccountManagerV2 uses this as the key of its SparseArray, so each loaded
     * implementation needs a distinct tag.
     */
    var tag: Int


    /**
     * 依从于 Activity 的创建
     */
    fun attach(activity: ComponentActivity)

    /**
     * 依从于 Activity 的销毁
     */
    fun detach()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * 登录
     */
    suspend fun login(): ResultModel?

    /**
     * 仅登录, 不进行用户信息和会员信息的查询
     */
    suspend fun onlySignIn(): ResultModel?

    /**
     * 静默登录
     *
     */
    suspend fun silentLogin(): ResultModel?

    /**
     * 进行登出
     */
    suspend fun logout(): ResultModel?

    /**
     * 取消授权
     */
    suspend fun cancelAuthorization(): ResultModel? = ResultModel.DEFAULT


    /**
     * performBindPhoneAndLogin takes the manager explicitly and reads unionId, nickname and
     * headImg from it at call time.
     */
    companion object {


        /**
         * 执行绑定手机号并登录
         *
         * @param newMobile 主帐号手机号
         * @param verifyCode 短信验证码
         * @param mobileReplaceCode 二次验证码
         */
        internal suspend fun performBindPhoneAndLogin(
            manager: IAccountManagerV2,
            openID: String,
            accessToken: String,
            authName: String,
            newMobile: String? = null,
            verifyCode: String? = null,
            mobileReplaceCode: String? = null,
        ): ResultModel? {
            // A null unionId or nickname is sent as an empty string, while headImg is passed as-is
            // and may be null.
            val result = RegisterAndLoginServicesV2.registerAndLoginInThirdPartyBindMobileCode(
                loginType = authName,
                openId = openID,
                unionId = manager.unionId ?: "",
                token = accessToken,
                headimg = manager.headImg,
                nickname = manager.nickname ?: "",
                code = verifyCode,
                phone = newMobile,
                mobileToken = mobileReplaceCode,
            )
            // On a failed Result, getOrNull yields null, so applyLoginModel stores nothing and
            // builds its result from null.
            return manager.applyLoginModel(result.getOrNull())
        }
    }


    /**
     * Callers pass either newMobile with verifyCode or mobileReplaceCode alone; the parameters
     * they leave out stay null.
     */
    private suspend fun bindPhoneAndLogin(
        openID: String,
        accessToken: String,
        authName: String,
        newMobile: String? = null,
        verifyCode: String? = null,
        mobileReplaceCode: String? = null,
    ): ResultModel? {
        return performBindPhoneAndLogin(
            this,
            openID,
            accessToken,
            authName,
            newMobile,
            verifyCode,
            mobileReplaceCode
        )
    }

    /**
     * Sends the mobile number and SMS code, leaving mobileReplaceCode null.
     */
    suspend fun bindPhoneAndLogin(
        newMobile: String?,
        verifyCode: String?
    ): ResultModel? {
        // 缺少第三方授权信息时直接返回默认结果
        val openID = openID ?: return ResultModel.DEFAULT
        val accessToken = accessToken ?: return ResultModel.DEFAULT
        val authName = authName ?: return ResultModel.DEFAULT
        return bindPhoneAndLogin(
            openID,
            accessToken,
            authName,
            newMobile = newMobile,
            verifyCode = verifyCode
        )
    }

    /**
     * Sends the single value as mobileReplaceCode, leaving phone and code null, after the same
     * null checks as the two-argument form.
     */
    suspend fun bindPhoneAndLogin(phoneAndVerifyCode: String?): ResultModel? {
        val openID = openID ?: return ResultModel.DEFAULT
        val accessToken = accessToken ?: return ResultModel.DEFAULT
        val authName = authName ?: return ResultModel.DEFAULT
        return bindPhoneAndLogin(
            openID,
            accessToken,
            authName,
            mobileReplaceCode = phoneAndVerifyCode,
        )
    }

    /**
     * 应用登录模型到本地
     */
    fun applyLoginModel(model: LoginModel?): ResultModel {
        // If model or its data is null, nothing is stored. If data is present, it is applied
        // first, and then the openID branch runs. For example, with data present and openID null,
        // the inner let yields null, return@let null makes the outer let null, and the method
        // returns early with createResultModel(model).
        model?.data?.let { it ->
            AccountDataMeter.applyLoginModelV2(it)
            openID?.let {
                // The auth name is stored only when it is non-null, and always before the openID.
                authName?.run { AccountDataMeter.setThirdAccountAuthName(this) }
                AccountDataMeter.setOpenID(it)
            } ?: return@let null
        } ?: return ResultModel.createResultModel(model)

        // Both exits return the same createResultModel(model); they differ only in what was
        // stored.
        return ResultModel.createResultModel(model)
    }


}
