/*
 * Calls the callback at once and passes it no result data.
 */
package com.ralbenex.accountservices.logic.viewmodel

/**
 * 处理用户信息查询结果投递
 */
internal fun deliverUserInfoQuery(onResult: () -> Unit) {
    onResult()
}
