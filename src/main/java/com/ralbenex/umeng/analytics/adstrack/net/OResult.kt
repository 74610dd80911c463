/*
 * Response envelope filled by Gson. code stays -1 until a response sets it, and @Keep preserves
 * the fields for reflection.
 */
package com.ralbenex.umeng.analytics.adstrack.net

import androidx.annotation.Keep

@Keep
open class OResult {

    var msg: String? = null
    var code = -1

    companion object {
        const val SUCCESS = "200"
    }

    override fun toString(): String {
        return "Result(code=$code, msg=$msg)"
    }
}
