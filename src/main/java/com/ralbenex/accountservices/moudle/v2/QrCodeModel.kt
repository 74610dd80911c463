/*
 * Extends BaseModel with one optional QrCodeData value, null when not given.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.BaseModel

open class QrCodeModel(
    val data: QrCodeData? = null
) : BaseModel()
