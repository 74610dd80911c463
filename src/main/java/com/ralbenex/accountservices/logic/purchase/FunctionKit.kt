/*
 * Reads and consumes per-key function quotas through FunServicesV2, treating a missing token or a
 * failed call as zero remaining uses.
 */
package com.ralbenex.accountservices.logic.purchase

import com.ralbenex.accountservices.datastore.AccountDataMeter
import com.ralbenex.accountservices.servicesV2.FunServicesV2

object FunctionKit {

    suspend fun getFunction(key: String): Int {

        // Without a token, no request is made and 0 is returned.
        if (AccountDataMeter.getToken().isNullOrBlank()) {
            return 0
        }

        val res = FunServicesV2.getFunction(key)
        return if (res.isSuccess) {
            res.getOrNull()?.data?.residue ?: 0
        } else {
            0
        }
    }

    suspend fun consumptionFun(key: String): Boolean {
        val res = FunServicesV2.consumptionFun(key)
        // Only the success of the call matters; the response body is not checked.
        return res.isSuccess
    }
}
