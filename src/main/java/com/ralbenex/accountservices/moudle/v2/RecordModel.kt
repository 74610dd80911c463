/*
 * Extends BaseModel with an optional list of RecordData items, null when not given.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class RecordModel(

    val data: List<RecordData> ?= null

) : BaseModel()
