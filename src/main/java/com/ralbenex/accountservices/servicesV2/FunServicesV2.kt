/*
 * Exposes two paid-function requests, one fetching function info and one consuming a function.
 * Each is built from the shared funApi and turned into a suspending Result by the inherited
 * setSubscribeResult, which also maps errors and shows toasts.
 */
package com.ralbenex.accountservices.servicesV2

import com.ralbenex.accountservices.api.v2.FunApi
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.FunctionModel
import com.ralbenex.accountservices.netV2.ServerV2API

/**
 * @Description : 付费功能
 */
object FunServicesV2 : AccountServicesV2() {

    /**
     * Taken from ServerV2API once, when this object is first initialized.
     */
    private val funApi: FunApi = ServerV2API.funAPI

    /**
     * 获取功能信息（单个或多个）
     */
    suspend fun getFunction(
        funName: String,
        showToast: Boolean = true
    ): Result<FunctionModel> {
        val request = funApi.getFunction(
            functionId = funName
        )
        return setSubscribeResult(request, showToast)
    }


    /**
     * 功能点消耗
     */
    suspend fun consumptionFun(
        funName: String,
        showToast: Boolean = true
    ): Result<BaseModel> {
        val request = funApi.consumptionFun(
            functionId = funName
        )
        return setSubscribeResult(request, showToast)
    }

}
