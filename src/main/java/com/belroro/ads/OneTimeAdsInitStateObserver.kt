/*
 * Forwards each init-state value to the wrapped observer, then, on -1 or 1, removes itself from
 * the LiveData and clears the ads object's LiveData reference.
 */
package com.belroro.ads

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class OneTimeAdsInitStateObserver(
    private val observer: Observer<Int>,
    private val liveData: MutableLiveData<Int>,
    private val ads: AdsUtils.BaseAds
) : Observer<Int> {
    override fun onChanged(t: Int) {
        observer.onChanged(t)
        // Any other value keeps this wrapper attached so later values still arrive.
        if (t == -1 || t == 1) {
            liveData.removeObserver(this)
            ads.adsInitStateLiveData = null
        }
    }
}
