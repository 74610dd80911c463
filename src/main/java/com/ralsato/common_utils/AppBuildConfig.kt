/*
 * Holds the build flags, version data and payment, region and channel flavor values that are
 * passed to AppConfig.init.
 */
package com.ralsato.common_utils

data class AppBuildConfig(
    val DEBUG: Boolean,
    val APPLICATION_ID: String,
    val BUILD_TYPE: String,
    val FLAVOR: String,
    val VERSION_CODE: Int,
    val VERSION_NAME: String,
    val FLAVOR_payment: String,
    val FLAVOR_region: String,
    val FLAVOR_channel: String
)
