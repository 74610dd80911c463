/*
 * Event payload that carries a StatusEnum describing a VIP state change.
 */
package com.melbeno.idphoto.bean

data class UpdateVipEventBean(val status : StatusEnum)
