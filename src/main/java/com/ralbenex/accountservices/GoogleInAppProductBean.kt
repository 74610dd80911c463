/*
 * Holds one Google in-app product entry, identified only by its productId.
 */
package com.ralbenex.accountservices

import androidx.annotation.Keep

@Keep
data class GoogleInAppProductBean(
    val productId: String,//商品ID

)
