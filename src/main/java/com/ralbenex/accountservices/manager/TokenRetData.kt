/*
 * Holds a token request's outcome, with carrierFailedResultData empty instead of null by default.
 */
package com.ralbenex.accountservices.manager

data class TokenRetData(
    var vendorName: String? = null,

    val code: String? = null,
    val msg: String? = null,
    val carrierFailedResultData: String = "",
    val requestId: String? = null,
    val requestCode: Int = 0,
    val token: String? = null)
