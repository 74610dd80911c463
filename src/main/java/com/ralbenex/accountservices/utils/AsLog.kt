/*
 * Forwards every call to the single ILog set by init, but only while
 * AccountConfig.instance.isDebug is true. Before init, or with debug off, each call does nothing.
 * No level filtering or formatting happens here; the delegate gets the arguments unchanged.
 */
package com.ralbenex.accountservices.utils

import com.ralbenex.accountservices.AccountConfig

object AsLog {

    /**
     * Stays null until init runs. A later init replaces the delegate for all following calls.
     */
    private var log: ILog? = null

    fun init(iLog: ILog) {
        log = iLog
    }

    fun loge(msg: String) {
        if (AccountConfig.instance.isDebug) {
            log?.loge(msg)
        }
    }

    fun logi(msg: String) {
        if (AccountConfig.instance.isDebug) {
            log?.logi(msg)
        }
    }

    fun logd(msg: String) {
        if (AccountConfig.instance.isDebug) {
            log?.logd(msg)
        }
    }


    fun logi(tag: String, message: String) {
        if (AccountConfig.instance.isDebug) {
            log?.logi(tag, message)
        }
    }

    fun logd(tag: String, message: String) {
        if (AccountConfig.instance.isDebug) {
            log?.logd(tag, message)
        }
    }

    /**
     * Java callers see this overload as loge1, not loge.
     */
    @JvmName("loge1")
    fun loge(tag: String, message: String) {
        if (AccountConfig.instance.isDebug) {
            log?.loge(tag, message)
        }
    }

    fun logue(priority: Int, vararg message: String) {
        if (AccountConfig.instance.isDebug) {
            // The spread operator passes the strings on as separate vararg elements.
            log?.logue(priority, *message)
        }
    }

    fun logue(vararg message: String) {
        if (AccountConfig.instance.isDebug) {
            log?.logue(*message)
        }
    }
}
