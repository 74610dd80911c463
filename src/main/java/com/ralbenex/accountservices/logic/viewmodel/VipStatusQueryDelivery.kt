/*
 * Calls the callback at once and passes it no status data.
 */
package com.ralbenex.accountservices.logic.viewmodel

/**
 * 处理会员状态查询结果投递
 */
internal fun deliverVipStatusQuery(onResult: () -> Unit) {
    onResult()
}
