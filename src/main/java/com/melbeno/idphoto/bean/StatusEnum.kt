package com.melbeno.idphoto.bean

/**
 * Outcome passed in UpdateVipEventBean; NOTHING means no action.
 */
enum class StatusEnum{
    //交易失败
    FAIL,
    //交易成功
    SUCCESS,
    //刷新vip信息
    REFRESH,
    //无动作
    NOTHING
}
