/*
 * Parcelable Data subclass of subscription fields; each is a nullable string defaulting to null
 * except kind, which defaults to 0.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class HwSubscribeData(
    var purchaseToken: String? = null,
    var kind: Int = 0,
    var subscriptionId: String? = null,
    var developerPayload: String? = null,
    var productId: String? = null

) : Data(), Parcelable
