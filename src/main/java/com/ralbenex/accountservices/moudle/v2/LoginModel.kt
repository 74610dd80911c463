/*
 * Wraps an optional LoginData in a StringDataModel subclass, and data defaults to null.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.StringDataModel

open class  LoginModel(

    val data: LoginData? = null

): StringDataModel(1)
