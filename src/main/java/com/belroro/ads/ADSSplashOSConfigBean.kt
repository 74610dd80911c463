/*
 * Holds two splash ad flags: full-screen mode and custom skip button.
 */
package com.belroro.ads

data class ADSSplashOSConfigBean(
    //是否是全屏
    var splashIsFullScreen: Boolean = false,
    //是否显示自定义的 跳过按钮
    var splashIsShowCustomSkipBtn: Boolean = true,
)
