/*
 * Generic response envelope: status code, message, optional list or single payload.
 */
package com.melbeno.idphoto.network.response

data class BaseResponse<T>(
    val code: Int,
    val msg: String,
    val rows: List<T>? = null,
    val data: T? = null,
)
