/*
 * Non-generic counterpart of AppConfig, with its payload fixed to the base AppConfigDataBean type.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppConfigBean  (
    val data: AppConfigDataBean? = null
) : BaseModelV2(), Parcelable
