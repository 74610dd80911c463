/*
 * Response model that wraps an optional list of SubStateData over BaseModel.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class SubStateModel(
    val data: List<SubStateData>? = null,
) : BaseModel()
