/*
 * Process-wide singleton created lazily on first getInstance(). secretKey starts null and can only
 * be assigned inside the class.
 */
package com.ralsato.common_utils.picub

import kotlin.jvm.JvmStatic

class PicubConfig private constructor() {
    var secretKey: String? = null
        private set

    companion object {
        private var instance: PicubConfig? = null

        @JvmStatic
        fun getInstance(): PicubConfig =
            instance ?: synchronized(PicubConfig::class.java) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                instance ?: PicubConfig().also { instance = it }
            }
    }
}
