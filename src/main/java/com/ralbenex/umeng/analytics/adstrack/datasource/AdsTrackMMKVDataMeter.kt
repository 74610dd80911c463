/*
 * Holds one MMKV store with ID ads_track, shared by callers for the saved OAID and report flags.
 */
package com.ralbenex.umeng.analytics.adstrack.datasource

import com.tencent.mmkv.MMKV

object AdsTrackMMKVDataMeter {
    private val mmkv: MMKV = MMKV.mmkvWithID("ads_track")

    fun getMMKV(): MMKV = mmkv

    fun saveOAid(oaid: String) {
        mmkv.encode("oaid", oaid)
    }

    fun getOAid(): String? = mmkv.decodeString("oaid")
}
