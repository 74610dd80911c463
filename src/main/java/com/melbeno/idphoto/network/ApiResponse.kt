/*
 * Result wrapper for requests: Loading, then Success with possibly null data, or Error with an
 * exception and message.
 */
package com.melbeno.idphoto.network

/**
 * 自定义数据返回结果类
 */
sealed class ApiResponse<out T> {
    object Loading : ApiResponse<Nothing>()
    data class Success<out T>(val data: T?) : ApiResponse<T>()
    data class Error(val exception: Exception, val errMsg: String) : ApiResponse<Nothing>()
}
