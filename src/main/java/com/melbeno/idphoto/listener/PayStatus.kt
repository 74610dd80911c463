package com.melbeno.idphoto.listener

enum class PayStatus {
    // 取消支付
    ORDER_STATE_CANCEL,

    //  支付失败
    ORDER_STATE_FAILED,

    //  支付成功
    ORDER_STATE_SUCCESS,

    //差额支付
    ORDER_STATE_BUDAN
}
