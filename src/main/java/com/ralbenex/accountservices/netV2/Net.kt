/*
 * Holds the account base URL, which the idphoto.accountBaseUrl system property can override.
 */
package com.ralbenex.accountservices.netV2

/**
 * 网络访问的总类，存储网络访问的url
 */
object Net {

    @JvmStatic
    var baseUrl: String = System.getProperty("idphoto.accountBaseUrl") ?: "https://inapp.v3.zh.service.example"

}
