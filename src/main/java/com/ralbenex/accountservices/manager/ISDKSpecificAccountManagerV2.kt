/*
 * NormalIAccountManagerV2 loads these by tag and routes bindThirdPart to bind.
 */
package com.ralbenex.accountservices.manager

import com.ralbenex.accountservices.moudle.ResultModel

interface ISDKSpecificAccountManagerV2 : IAccountManagerV2 {


    /**
     * 绑定手机号
     */
    suspend fun bind(): ResultModel?
}
