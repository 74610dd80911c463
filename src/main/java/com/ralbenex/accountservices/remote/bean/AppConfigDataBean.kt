/*
 * Parcelable config payload with two nullable sections; the class and both properties are open so
 * subclasses can override them and be used as AppConfig's type argument.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
open class AppConfigDataBean(
    open val uninstallMenuDiscount: UninstallMenuDiscountBean? = null,
    open val tripleScreenConfig: TripleScreenConfig? = null
) : Parcelable
