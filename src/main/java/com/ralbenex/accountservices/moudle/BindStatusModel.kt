/*
 * Pairs an optional BindStatusData with BaseModel's code and message, and data stays null unless
 * it is set.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class BindStatusModel (
     var data: BindStatusData? = null,
) : BaseModel()
