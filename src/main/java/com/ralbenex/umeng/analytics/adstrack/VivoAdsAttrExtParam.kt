/*
 * Holds the payment amount, as a string, attached to a Vivo conversion record.
 */
package com.ralbenex.umeng.analytics.adstrack

import androidx.annotation.Keep

@Keep
data class VivoAdsAttrExtParam(
    val payAmount: String,
)
