/*
 * Exposes a pair of coordinates, longitude and latitude, as read-only values.
 */
package com.belroro.ads.callback

interface LocationProvider {
    // 经度
    val longitude: Double

    // 纬度
    val latitude: Double
}
