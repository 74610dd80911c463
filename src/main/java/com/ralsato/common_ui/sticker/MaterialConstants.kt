package com.ralsato.common_ui.sticker

import com.ralsato.common_utils.BaseApp

/**
 * Where the material lists live: the JSON lists shipped in assets/material/ and the directory that
 * downloaded backgrounds go to.
 */
object MaterialConstants {
    const val DIR_NET_BACKGROUND = "net_background"

    /** The JSON of the material list [name] (assets/material/<name>.json); null when absent. */
    @JvmStatic
    fun getJsonStr(name: String): String? = try {
        BaseApp.getContext().assets.open("material/$name.json").bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        null
    }
}
