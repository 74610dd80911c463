/*
 * Deprecated SDK account-manager contract on IAccountManager that only adds bind; replaced by the
 * V2 interface.
 */
package com.ralbenex.accountservices.manager

import com.ralbenex.accountservices.moudle.ResultModel

@Deprecated(
    "已废弃",
    ReplaceWith(
        "ISDKSpecificAccountManagerV2",
        "com.ralbenex.accountservices.manager.ISDKSpecificAccountManagerV2"
    )
)
interface ISDKSpecificAccountManager : IAccountManager {
    /**
     * 绑定手机号
     */
    suspend fun bind(): ResultModel?
}
