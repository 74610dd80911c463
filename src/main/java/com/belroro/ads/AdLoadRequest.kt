/*
 * Contract for an ad request with typed show parameters: loadState reports one of the five
 * LoadState codes, the suspending awaitLoadComplete returns one of those codes, and show takes an
 * activity plus the parameters and returns a Boolean.
 */
package com.belroro.ads

import androidx.activity.ComponentActivity
import androidx.annotation.IntDef

interface AdLoadRequest<PARAMS> {

    @IntDef(
        AdLoadRequest.LoadState.UNKNOWN,
        AdLoadRequest.LoadState.LOADING,
        AdLoadRequest.LoadState.LOADED,
        AdLoadRequest.LoadState.FAILED,
        AdLoadRequest.LoadState.SHOWED
    )
    @Retention(
        value = AnnotationRetention.SOURCE
    )
    annotation class LoadState {
        companion object {
            const val UNKNOWN: Int = -1
            const val LOADING: Int = 0
            const val LOADED: Int = 1
            const val FAILED: Int = 2
            const val SHOWED: Int = 3
        }
    }

    @get:LoadState
    val loadState: Int

    fun show(activity: ComponentActivity, params: PARAMS): Boolean

    @LoadState
    suspend fun awaitLoadComplete(): Int
}
