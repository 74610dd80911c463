package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel
import kotlinx.parcelize.Parcelize

/**
 * POST /api/invitation/findCode: the user's own invitation code.
 */
open class InviteCodeModel(
    val data: InviteCodeData? = null
) : BaseModel()

@Keep
@Parcelize
data class InviteCodeData(var code: String? = null) : Parcelable
