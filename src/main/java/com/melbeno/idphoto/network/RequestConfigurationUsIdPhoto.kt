package com.melbeno.idphoto.network

/**
 * Retrofit 网络连接基本配置、Url
 */
object RequestConfigurationUsIdPhoto {
    /**
     * 证件照
     */
    const val REQUEST_URL_UsIdPhoto = "http://api-one.example:8083/"

    /**
     * 妙证件照
     */
    const val REQUEST_URL_MiaoIdPhoto = "http://api-one.example:8084/"
}
