/*
 * Parcelable holder of two nullable lists of HWPdsBean entries, one under subPds and one under
 * prePds.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HuaweiProductConfigBean(
    val subPds: List<HWPdsBean>?,
    val prePds: List<HWPdsBean>?
) : Parcelable
