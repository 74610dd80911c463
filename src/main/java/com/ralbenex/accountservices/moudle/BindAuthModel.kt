/*
 * Parcelable model that adds no fields and carries only BaseModel's code and message.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class BindAuthModel : BaseModel()
