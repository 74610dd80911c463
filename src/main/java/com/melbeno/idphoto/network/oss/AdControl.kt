/*
 * Data holder for a list of ad entries, each with type, id and minStartUpAd.
 */
package com.melbeno.idphoto.network.oss

data class AdControl(
    val data: List<Data>
) {
    data class Data(
        val adType: Int,
        val id: Int,
        val minStartUpAd: Int
    )
}
