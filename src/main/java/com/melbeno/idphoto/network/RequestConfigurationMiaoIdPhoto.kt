package com.melbeno.idphoto.network

/**
 * Retrofit 网络连接基本配置、Url
 */
object RequestConfigurationMiaoIdPhoto {
    /**
     * 普通请求地址
     */
    const val REQUEST_URL = "http://api-two.example:8084/"
}
