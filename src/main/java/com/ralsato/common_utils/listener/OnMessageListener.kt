/*
 * A generic callback that receives an integer code and an optional payload.
 */
package com.ralsato.common_utils.listener

interface OnMessageListener {
    fun onMessage(code: Int, data: Any?)
}
