/*
 * Wraps an optional PayStatusData as the data payload of a BaseModel.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class PayStatusModel(
    var data: PayStatusData? = null
) : BaseModel()
