/*
 * Wraps an optional OrderData inside an open BaseModel subclass.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class OrderModel(val data: OrderData? = null) : BaseModel()
