package com.ralbenex.accountservices.logic.viewmodel

import com.ralbenex.accountservices.moudle.ResultModel

/**
 * 处理登录结果投递：将 [ResultModel] 映射为 (是否成功, 消息, 错误码) 三元组回调
 */
internal fun deliverLogin(result: ResultModel, onResult: (Boolean, String?, String) -> Unit) {
    // The code is forwarded unchanged whether or not the call succeeded.
    onResult(result.ifSuccess, result.message, result.code)
}
