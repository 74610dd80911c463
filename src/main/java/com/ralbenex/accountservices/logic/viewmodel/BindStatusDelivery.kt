/*
 * Reports success only for a non-null result whose code is 0, and passes its data along. A null
 * result gives (false, null).
 */
package com.ralbenex.accountservices.logic.viewmodel

import com.ralbenex.accountservices.moudle.v2.BindData
import com.ralbenex.accountservices.moudle.v2.BindModel

/**
 * 处理绑定状态查询结果：将 [BindModel] 映射为 (是否成功, 绑定数据) 回调
 */
internal fun deliverBindStatus(
    bindResult: BindModel?,
    onResult: (Boolean, BindData?) -> Unit
) {
    if (bindResult != null) {
        onResult(bindResult.code == 0, bindResult.data)
    } else {
        onResult(false, null)
    }
}
