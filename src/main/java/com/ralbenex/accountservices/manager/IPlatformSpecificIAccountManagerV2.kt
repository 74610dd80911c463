package com.ralbenex.accountservices.manager

import android.app.Activity
import com.ralbenex.accountservices.moudle.ResultModel
import com.ralbenex.accountservices.moudle.v2.RecordData
import com.ralbenex.accountservices.moudle.v2.SubStateData

/**
 * Description: 特定于Platform
 */
interface IPlatformSpecificIAccountManagerV2 : IAccountManagerV2 {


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
    suspend fun restoreMem(): ResultModel?= ResultModel.DEFAULT

    /**
     * 查看订单记录
     */
    suspend fun queryOrderRecord(): List<RecordData>?


    /**
     * 获取所有有效订阅
     */
    suspend fun queryActiveSubscriptions(): List<SubStateData>? = emptyList()


    /**
     * 跳转到订阅管理, 默认不做处理
     */
    fun navigateToSubscriptionManage(activity: Activity, productId: String) {

    }


}
