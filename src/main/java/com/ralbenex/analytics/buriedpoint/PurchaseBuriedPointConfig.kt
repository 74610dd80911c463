/*
 * Value type holding an event ID, six key-name strings and two Boolean flags, with data-class
 * equality and copy.
 */
package com.ralbenex.analytics.buriedpoint

data class PurchaseBuriedPointConfig(
    val eventID : String,
    val KEY_SOURCE: String,
    val KEY_PRODUCT_CLICK: String,
    val KEY_PRODUCT: String,
    val KEY_ORDER_STATE: String,
    val KEY_PAY_STATE: String,
    val KEY_DETAIL: String,
    val isDaileAddChannel: Boolean,//是否每天回传
    val isDaileAddMem: Boolean//是否每天都新增会员状态提了
)
