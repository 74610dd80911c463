package com.melbeno.idphoto.network

/**
 * Retrofit 网络连接基本配置、Url
 */
object RequestConfigurationUsIdPhoto {
    /**
     * 证件照
     */
    val REQUEST_URL_UsIdPhoto: String = System.getProperty("idphoto.aiUsUrl", "http://api-one.example:8083/")

    /**
     * 妙证件照
     */
    val REQUEST_URL_MiaoIdPhoto: String = System.getProperty("idphoto.aiMiaoUrl", "http://api-one.example:8084/")
}
