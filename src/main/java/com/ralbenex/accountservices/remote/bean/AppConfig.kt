/*
 * Generic response wrapper carrying an optional payload of any AppConfigDataBean subtype, plus the
 * integer code and message inherited from BaseModelV2.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppConfig<T : AppConfigDataBean>  (val data: T? = null) : BaseModelV2(), Parcelable
