/*
 * Response shape pairing a status code and message with a token string.
 */
package com.melbeno.idphoto.network.response

data class TokenResponse(
        val code: Int,
        val msg: String,
        val token: String,
)
