/*
 * Exception raised for a failed server status, holding its code and message.
 */
package com.ralbenex.accountservices.net.exception

class ResultException(
    var errCode: Int,
    var errMsg: String?,
    var throwable: Throwable? = null) : RuntimeException("errCode:$errCode, errMsg:$errMsg", throwable) {

}
