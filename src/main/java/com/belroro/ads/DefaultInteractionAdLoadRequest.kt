/*
 * Interaction ad request that does no loading of its own. Its state stays at -1, awaiting
 * completion returns that at once, and show hands off to whichever IAds showInteraction overload
 * matches whether a code id was given.
 */
package com.belroro.ads

import androidx.activity.ComponentActivity

/**
 * 默认的插屏广告加载类
 */
open class DefaultInteractionAdLoadRequest(
    private val adUtils: AdsUtils.IAds,
    private val codeId: String?
) : InteractionAdLoadRequest {

    private var state = -1
    override val loadState: Int
        get() = state

    override suspend fun awaitLoadComplete(): Int {
        return state
    }

    override fun show(appCompatActivity: ComponentActivity, params: InteractionAdLoadRequest.Params): Boolean {
        // A null codeId selects the overload without an id, so the ads implementation picks the
        // unit.
        val b = if (codeId == null) {
            adUtils.showInteraction(appCompatActivity, params.listener, *params.params)
        } else {
            adUtils.showInteraction(
                appCompatActivity,
                codeId,
                params.listener,
                *params.params
            )
        }
        if (!b) {
            return false
        }
        return true
    }
}
