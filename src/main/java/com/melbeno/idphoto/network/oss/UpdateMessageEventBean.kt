/*
 * Carries the details of a required update that the trial config fetch posts over EventBus.
 */
package com.melbeno.idphoto.network.oss

data class UpdateMessageEventBean(
    val versionCode: String,
    val versionName: String,
    val updateMessage: String,
    val size: String
)
