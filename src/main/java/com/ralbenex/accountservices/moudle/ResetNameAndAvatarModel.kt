/*
 * Response model wrapping an optional name-and-avatar payload, null when absent.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class ResetNameAndAvatarModel(
    var data: ResetNameAndAvatarData? = null
) : BaseModel()
