/*
 * Gives Any-typed channels a post() with no arguments that sends true.
 */
@file:JvmName("LiveDataBusUtilKt")

package com.ralsato.common_utils.livedatabus

import com.jeremyliao.liveeventbus.core.Observable

fun Observable<Any>.post() {
    this.post(true)
}
