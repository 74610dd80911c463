package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.RegisterApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * Registration without logging in (POST /api/passport/register).
 */
object RegisterServicesV2 : AccountServicesV2() {

    private val registerApi: RegisterApi = ServerV2API.registerAPI

    /**
     * 手机号注册：短信验证码 code，登录密码 password
     */
    suspend fun registerMobile(mobileCode: String? = "86", mobile: String, code: String, password: String): Result<BaseModel> =
        setSubscribeResult(registerApi.register("mobile_code", code = code, mobileCode = mobileCode, mobile = mobile, password = password))
}
