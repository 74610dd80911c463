/*
 * Deprecated platform account-manager contract built on IAccountManager. It adds bind,
 * membership-state and user-info queries, and a restoreMem that returns ResultModel.DEFAULT unless
 * overridden; callers are pointed to the V2 interface.
 */
package com.ralbenex.accountservices.manager

import com.ralbenex.accountservices.moudle.ResultModel

/**
 * Description: 特定于Platform,请直接使用 IPlatformSpecificIAccountManagerV2
 */
@Deprecated(
    "已废弃,请调用 IPlatformSpecificIAccountManagerV2",
    ReplaceWith(
        "IPlatformSpecificIAccountManagerV2",
        "com.ralbenex.accountservices.manager.IPlatformSpecificIAccountManagerV2"
    )
)
interface IPlatformSpecificIAccountManager : IAccountManager {
    /**
     * 绑定
     */
    suspend fun bind(): ResultModel?

    /**
     * 查看会员状态
     *
     */
    suspend fun queryMemState()

    /**
     * 查询用户信息
     *
     */
    suspend fun queryUserInfo()

    /**
     * 恢复会员
     */
    suspend fun restoreMem(): ResultModel? = ResultModel.DEFAULT

}
