/*
 * Wraps a Boolean callback as a function object and passes each call through unchanged.
 */
package com.ralbenex.permissions

private class CallbackInvoker(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(given: Boolean) {
        callback(given)
    }
}
