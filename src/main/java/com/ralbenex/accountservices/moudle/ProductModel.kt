/*
 * Response model carrying a nullable list of product entries, defaulting to null.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ProductModel(
    var data: List<ProductData>? = null,
) : BaseModel()
