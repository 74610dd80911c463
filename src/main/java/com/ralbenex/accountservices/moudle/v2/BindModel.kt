/*
 * Wraps BindData as a nullable payload on top of BaseModel.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class BindModel(
    val data: BindData? = null,
) : BaseModel()
