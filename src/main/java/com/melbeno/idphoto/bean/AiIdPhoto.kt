/*
 * Holds a response made of a status code, a string payload and a message.
 */
package com.melbeno.idphoto.bean

data class AiIdPhoto(
    val code: Int,
    val data: String,
    val msg: String
)
