/*
 * Parcelable base for response models, holding a code that defaults to -1 and an optional message.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class BaseModel(
    var code: Int = -1,
    var msg: String? = null
) : Parcelable {
    fun create() {
    }
}
