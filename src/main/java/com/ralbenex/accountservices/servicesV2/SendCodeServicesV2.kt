/*
 * Sends verification codes by phone or email through the SendCodeApi held by ServerV2API, and
 * turns each call into a Result<BaseModel> through setSubscribeResult. Mobile codes use sendCode,
 * email codes use sendCodeDeferred, and the async flag is passed through unchanged.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.SendCodeApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API

object SendCodeServicesV2 : AccountServicesV2() {

    /**
     * Read once, when the object is first initialized.
     */
    private val sendCodeApi: SendCodeApi = ServerV2API.sendCodeAPI

    suspend fun sendMobileCode(
        countryCallingCode: String? = "86",
        mobile: String,
        checkType: Int,
        async: Boolean = true,
    ): Result<BaseModel> =
        sendCodeApi.sendCode(
            "mobile_code",
            mobileCode = countryCallingCode,
            mobile = mobile, typeSource = checkType
        ).setSubscribeResult(async)

    suspend fun sendEmailCode(
        email: String,
        checkType: Int,
        async: Boolean = true,
    ): Result<BaseModel> =
        sendCodeApi.sendCodeDeferred(
            "email_code",
            email, typeSource = checkType
        ).setSubscribeResult(async)
}
