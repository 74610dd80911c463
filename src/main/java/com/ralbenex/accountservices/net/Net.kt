/*
 * Server base URL: the idphoto.accountBaseUrl system property with "/" appended, else the default.
 */
package com.ralbenex.accountservices.net

object Net {
    /**
     * 默认服务器地址
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("idphoto.accountBaseUrl")?.let { "$it/" } ?: "https://inapp.service.example/"

}
