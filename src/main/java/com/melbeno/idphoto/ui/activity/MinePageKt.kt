/*
 * Declares four top-level integer constants, exposed to Java through the class MinePageKt.
 */
@file:JvmName("MinePageKt")

package com.melbeno.idphoto.ui.activity

const val PLS: Int = 0x6a

const val BPS: Int = 0x315

const val LS: Int = 0x6d

const val HWS: Int = 0x22b8
