/*
 * Callback pair signalling the start and end of a step identified by type.
 */
package com.melbeno.idphoto.controller

interface OnIntoListener {
    fun onStart(type: Int, isFirst: Boolean)
    fun onEnd(type: Int, isFirst: Boolean, isLAST: Boolean)
}
