package com.ralbenex.accountservices.services

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.BindPhoneModel
import com.ralbenex.accountservices.moudle.BindStatusModel
import com.ralbenex.accountservices.moudle.MemStatusModel
import com.ralbenex.accountservices.moudle.RegisterModel
import com.ralbenex.accountservices.moudle.UserInfoModel
import com.ralbenex.accountservices.net.ServerAPI

/**
 * The v1 user requests (profile, membership state, password, bound accounts). Each returns null
 * after a failure, which setSubscribe has already reported.
 */
@Deprecated("Use UserServicesV2 instead", ReplaceWith("UserServicesV2", "com.ralbenex.accountservices.servicesV2.UserServicesV2"))
object UserServices : AccountServices() {

    suspend fun getUserInfo(token: String): UserInfoModel? =
        setSubscribe(ServerAPI.userAPI.getUserInfo(token))

    suspend fun getUserMemState(token: String): MemStatusModel? =
        setSubscribe(ServerAPI.userAPI.getUserMemState(token))

    /** Deregisters the account of token. */
    suspend fun logout(token: String): BaseModel? =
        setSubscribe(ServerAPI.userAPI.logout(token))

    suspend fun resetPsd(mobileCode: String, mobile: String, password: String, code: String): RegisterModel? =
        setSubscribe(ServerAPI.userAPI.resetPsd(mobileCode, mobile, code, password))

    suspend fun updatePsd(token: String, mobile: String, password: String, oldPassword: String): BindPhoneModel? =
        setSubscribe(ServerAPI.userAPI.updatePsd(token, mobile, oldPassword, password))

    suspend fun getBindAccountStatus(token: String): BindStatusModel? =
        setSubscribe(ServerAPI.userAPI.getBindAccountStatus(token))

    suspend fun updateBindPhone(token: String, mobileCode: String, mobile: String, code: String): BindPhoneModel? =
        setSubscribe(ServerAPI.userAPI.updateBindPhone(token, mobileCode, mobile, code))
}
