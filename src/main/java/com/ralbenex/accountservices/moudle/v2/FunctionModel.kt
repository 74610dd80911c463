package com.ralbenex.accountservices.moudle.v2

import android.os.Parcelable
import androidx.annotation.Keep
import com.ralbenex.accountservices.moudle.BaseModel
import kotlinx.parcelize.Parcelize

/**
 * GET /api/vipUser/function: how many uses of a function are left.
 */
open class FunctionModel(
    val data: FunctionData? = null
) : BaseModel()

@Keep
@Parcelize
data class FunctionData(var residue: Int = 0) : Parcelable
