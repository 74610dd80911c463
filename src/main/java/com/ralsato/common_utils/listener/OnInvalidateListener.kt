/*
 * A callback that receives a single boolean when something invalidates.
 */
package com.ralsato.common_utils.listener

interface OnInvalidateListener {
    fun onInvalidate(like: Boolean)
}
