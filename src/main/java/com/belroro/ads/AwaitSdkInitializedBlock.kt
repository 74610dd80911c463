/*
 * Suspends until an ads object's init-state deferred completes and returns its Int result.
 */
package com.belroro.ads

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun awaitAdsInitStateResult(ads: AdsUtils.BaseAds): Int {
    // 在主线程中设置 deferred
    val deferred: CompletableDeferred<Int> = withContext(Dispatchers.Main) {
        // Created only when absent, on the main thread, so all callers share and await the same
        // deferred.
        if (ads.adsInitStateDeferred == null) {
            ads.adsInitStateDeferred = CompletableDeferred()
        }
        return@withContext ads.adsInitStateDeferred!!
    }
    // 等待 deferred 的结果
    return deferred.await()
}
