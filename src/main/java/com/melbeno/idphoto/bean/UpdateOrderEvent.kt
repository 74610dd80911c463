/*
 * Event payload that carries a single message string about an order update.
 */
package com.melbeno.idphoto.bean

data class UpdateOrderEvent(val msg:String)
