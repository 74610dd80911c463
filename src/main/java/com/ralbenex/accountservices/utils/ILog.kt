/*
 * Logging contract that AsLog delegates to: info, debug and error levels, each with and without a
 * tag, plus two vararg logue forms.
 */
package com.ralbenex.accountservices.utils

interface ILog {

    fun logi(tag: String, message: String)
    fun logd(tag: String, message: String)
    fun loge(tag: String, message: String)
    fun logi(message: String)
    fun loge(message: String)
    fun logd(message: String)
    fun logue(priority: Int, vararg message: String)
    fun logue(vararg message: String)

}
