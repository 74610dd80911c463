/*
 * Nested data classes for one response: a message and version wrap a Controls block, which holds
 * two update flags, a free-trail count and the update details.
 */
package com.melbeno.idphoto.network.oss

data class TrailTimes(
    val controls: Controls,
    val msg: String,
    val version: String
) {
    data class Controls(
        val forceUpdate: Boolean,
        val freeTrailTimes: FreeTrailTimes,
        val updateInformation: UpdateInformation,
        val updateTrail: Boolean
    )

    data class FreeTrailTimes(
        val saveCountSave: Int
    )

    /**
     * All size, time and version values here are plain strings, including the three separate
     * versionCode fields.
     */
    data class UpdateInformation(
        val msgOfUpdate: String,
        val size: String,
        val updateTime: String,
        val versionCode_google: String,
        val versionCode_huawei: String,
        val versionCode_umeng: String,
        val versionName: String
    )
}
