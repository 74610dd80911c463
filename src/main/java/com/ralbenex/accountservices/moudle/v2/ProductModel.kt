/*
 * Extends BaseModel with an optional list of ProductDataV2 entries, null by default.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class ProductModel(

    val data: List<ProductDataV2>? = null

) : BaseModel()
